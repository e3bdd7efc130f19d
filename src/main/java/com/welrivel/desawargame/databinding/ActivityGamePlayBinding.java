/*
 * Gives typed access to five views of activity_game_play: a back ImageView, two RecyclerViews, a
 * SwipeRefreshLayout and a TextView. Callers get an instance only through the static inflate or
 * bind methods. These pass R.layout.activity_game_play to the ViewDataBinding helpers and return
 * the subclass that filled the fields. Each reference is fixed when the constructor runs, and no
 * view is looked up again afterwards.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

public abstract class ActivityGamePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackScreenGameScreeeem;

  @NonNull
  public final RecyclerView rvMarketList;

  @NonNull
  public final RecyclerView rvMarketSlider;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvLoginUserName;

  /**
   * Receives views already found by a subclass and stores each in its field. super records the
   * root view and the number of observable fields to watch.
   */
  protected ActivityGamePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackScreenGameScreeeem, RecyclerView rvMarketList, RecyclerView rvMarketSlider,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvLoginUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackScreenGameScreeeem = ivBackScreenGameScreeeem;
    this.rvMarketList = rvMarketList;
    this.rvMarketSlider = rvMarketSlider;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvLoginUserName = tvLoginUserName;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component. The non-deprecated ones forward here with
   * the default component, so both paths inflate the same layout.
   */
  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the returned root has no parent layout
   * parameters until the caller adds it to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, null, false, component);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below, which casts the result of the
    // base bind call to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGamePlayBinding)bind(component, view, R.layout.activity_game_play);
  }
}
