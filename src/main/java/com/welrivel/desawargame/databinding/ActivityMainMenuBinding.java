/*
 * Declares the view holder for activity_main_menu, nineteen views in all: a FrameLayout, eight
 * ImageViews, five LinearLayouts, the RelativeLayout root and four TextViews.
 * ActivityMainMenuBindingImpl collects these views and passes them up through the protected
 * constructor. The static inflate and bind methods return such an instance by handing this layout
 * id to the ViewDataBinding helpers. Once set, no field changes, and the class itself writes
 * nothing to any view.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public abstract class ActivityMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivChartColorIcon;

  @NonNull
  public final ImageView ivChartIcon;

  @NonNull
  public final ImageView ivChatColorIcon;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivFillProfileIcon;

  @NonNull
  public final ImageView ivHomeColorIcon;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final LinearLayout linearLayoutChart;

  @NonNull
  public final LinearLayout linearLayoutChat;

  @NonNull
  public final LinearLayout linearLayoutCustomBottonNavigation;

  @NonNull
  public final LinearLayout linearLayoutHome;

  @NonNull
  public final LinearLayout linearLayoutProfile;

  /**
   * The layout root; ActivityMainMenuBindingImpl fills it from slot 0 of its mapped bindings
   * array, the slot reserved for the root view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvBottomNavChart;

  @NonNull
  public final TextView tvBottomNavChat;

  @NonNull
  public final TextView tvBottomNavHome;

  @NonNull
  public final TextView tvBottomNavProfile;

  /**
   * Parameters follow the alphabetical field order, not the layout order, so a subclass must pass
   * each view in exactly this position. Swapping two views of the same type would still compile
   * but bind the wrong view to a field. ActivityMainMenuBindingImpl, for example, passes slot 9 as
   * ivChartColorIcon and slot 0 as main.
   */
  protected ActivityMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView ivChartColorIcon, ImageView ivChartIcon,
      ImageView ivChatColorIcon, ImageView ivChatIcon, ImageView ivFillProfileIcon,
      ImageView ivHomeColorIcon, ImageView ivHomeIcon, ImageView ivProfileIcon,
      LinearLayout linearLayoutChart, LinearLayout linearLayoutChat,
      LinearLayout linearLayoutCustomBottonNavigation, LinearLayout linearLayoutHome,
      LinearLayout linearLayoutProfile, RelativeLayout main, TextView tvBottomNavChart,
      TextView tvBottomNavChat, TextView tvBottomNavHome, TextView tvBottomNavProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivChartColorIcon = ivChartColorIcon;
    this.ivChartIcon = ivChartIcon;
    this.ivChatColorIcon = ivChatColorIcon;
    this.ivChatIcon = ivChatIcon;
    this.ivFillProfileIcon = ivFillProfileIcon;
    this.ivHomeColorIcon = ivHomeColorIcon;
    this.ivHomeIcon = ivHomeIcon;
    this.ivProfileIcon = ivProfileIcon;
    this.linearLayoutChart = linearLayoutChart;
    this.linearLayoutChat = linearLayoutChat;
    this.linearLayoutCustomBottonNavigation = linearLayoutCustomBottonNavigation;
    this.linearLayoutHome = linearLayoutHome;
    this.linearLayoutProfile = linearLayoutProfile;
    this.main = main;
    this.tvBottomNavChart = tvBottomNavChart;
    this.tvBottomNavChat = tvBottomNavChat;
    this.tvBottomNavHome = tvBottomNavHome;
    this.tvBottomNavProfile = tvBottomNavProfile;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated menu is added to root or
   * only measured against its layout parameters.
   */
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMenuBinding>inflateInternal(inflater, R.layout.activity_main_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is meant to be handed to setContentView or added by the
   * caller.
   */
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMenuBinding>inflateInternal(inflater, R.layout.activity_main_menu, null, false, component);
  }

  /**
   * Forwards with the default component; the overload below casts what the base bind returns for
   * R.layout.activity_main_menu.
   */
  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the base class produced a binding for this layout id. The concrete type
   * returned is ActivityMainMenuBindingImpl.
   */
  @Deprecated
  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainMenuBinding)bind(component, view, R.layout.activity_main_menu);
  }
}
