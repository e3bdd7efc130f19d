package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrivel.desawargame.R;

/**
 * Typed references to the game list screen: a back image and the Jodi / Crossing / Haruf tabs with
 * the ViewPager that holds their pages.
 */
public abstract class ActivityGameListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackScreen;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field-name order. ActivityGameListBindingImpl casts its bindings array into
   * these slots in this order.
   */
  protected ActivityGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackScreen, TabLayout tabLayout, ViewPager viewPager) {
    // The local field count sizes the base class's observer slots, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackScreen = ivBackScreen;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the tree is added to root and the binding for it is still returned.
   */
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast target depends on R.layout.activity_game_list resolving to
    // ActivityGameListBindingImpl.
    return ViewDataBinding.<ActivityGameListBinding>inflateInternal(inflater, R.layout.activity_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to the view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is accepted as a plain Object and passed through without a type check.
   */
  @Deprecated
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameListBinding>inflateInternal(inflater, R.layout.activity_game_list, null, false, component);
  }

  @NonNull
  public static ActivityGameListBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_game_list layout, or the result is not this
   * binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityGameListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameListBinding)bind(component, view, R.layout.activity_game_list);
  }
}
