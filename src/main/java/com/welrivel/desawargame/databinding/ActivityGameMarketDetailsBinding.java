/*
 * Holds typed references to six views of the activity_game_market_details layout: the
 * RelativeLayout root, two ImageViews and three TextViews. Every static factory ends in one of two
 * base-class calls. ViewDataBinding.inflateInternal inflates this layout and returns its binding,
 * and ViewDataBinding.bind wraps a view already inflated from it. The fields are assigned once in
 * the constructor, so callers read views from them instead of calling findViewById.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public abstract class ActivityGameMarketDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackScreenCompanyDetails;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvGameMarketName;

  @NonNull
  public final TextView tvOpenTime;

  /**
   * Protected, and the class is abstract, so instances come only from a concrete subclass that has
   * already located each view. _localFieldCount tells the base class how many observable fields it
   * must track.
   */
  protected ActivityGameMarketDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackScreenCompanyDetails, ImageView ivMarket,
      RelativeLayout main, TextView tvCloseTime, TextView tvGameMarketName, TextView tvOpenTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackScreenCompanyDetails = ivBackScreenCompanyDetails;
    this.ivMarket = ivMarket;
    this.main = main;
    this.tvCloseTime = tvCloseTime;
    this.tvGameMarketName = tvGameMarketName;
    this.tvOpenTime = tvOpenTime;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent(), so callers need not pass one. With
   * attachToRoot true the inflated view is added to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityGameMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameMarketDetailsBinding>inflateInternal(inflater, R.layout.activity_game_market_details, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must place the returned root
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityGameMarketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameMarketDetailsBinding>inflateInternal(inflater, R.layout.activity_game_market_details, null, false, component);
  }

  @NonNull
  public static ActivityGameMarketDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base-class result to this type. The layout id passed along ties the view
   * to activity_game_market_details.
   */
  @Deprecated
  @NonNull
  public static ActivityGameMarketDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGameMarketDetailsBinding)bind(component, view, R.layout.activity_game_market_details);
  }
}
