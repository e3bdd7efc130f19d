/*
 * Holds typed references to the drawer_layout views: two image views, ten menu-row LinearLayouts,
 * three text views and a progress bar. All are final and are set once by the protected
 * constructor. The inflate overloads load R.layout.drawer_layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view. The
 * overloads without a component pass DataBindingUtil's default one. DrawerLayoutBindingImpl
 * subclasses this class: it locates the views and passes them to the constructor.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Typed references to the views of R.layout.drawer_layout, the side drawer that fragment_home
 * includes as drawerItem: the profile header and one clickable row per menu entry. HomeFragment's
 * onClick tells the rows apart by their ids, which are the field names.
 */
public abstract class DrawerLayoutBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical name order, which is also the constructor's parameter
   * order. So ivEditProfile, mapped to slot 4, comes before ivUserImage, mapped to slot 1.
   */
  @NonNull
  public final ImageView ivEditProfile;

  @NonNull
  public final ImageView ivUserImage;

  /**
   * All ten menu rows share the LinearLayout type, so only the field name tells one row from
   * another.
   */
  @NonNull
  public final LinearLayout llAddBank;

  @NonNull
  public final LinearLayout llAddMoney;

  @NonNull
  public final LinearLayout llBidHistory;

  @NonNull
  public final LinearLayout llLeaderBoard;

  @NonNull
  public final LinearLayout llLogOut;

  @NonNull
  public final LinearLayout llPlayVideo;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llTransactionHistory;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final LinearLayout llWithdrawMoney;

  @NonNull
  public final TextView tvUserEmailMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserProfileComplete;

  /**
   * Profile completion in percent (max 100).
   */
  @NonNull
  public final ProgressBar userProgress;

  /**
   * Parameters follow field-name order, the order of the casts in DrawerLayoutBindingImpl. Ten
   * LinearLayouts in a row mean a misordered pair still compiles.
   */
  protected DrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEditProfile, ImageView ivUserImage, LinearLayout llAddBank,
      LinearLayout llAddMoney, LinearLayout llBidHistory, LinearLayout llLeaderBoard,
      LinearLayout llLogOut, LinearLayout llPlayVideo, LinearLayout llRating,
      LinearLayout llTransactionHistory, LinearLayout llWebsite, LinearLayout llWithdrawMoney,
      TextView tvUserEmailMobile, TextView tvUserName, TextView tvUserProfileComplete,
      ProgressBar userProgress) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // DrawerLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is copied once into its same-named final field, so the references cannot
    // change after construction.
    this.ivEditProfile = ivEditProfile;
    this.ivUserImage = ivUserImage;
    this.llAddBank = llAddBank;
    this.llAddMoney = llAddMoney;
    this.llBidHistory = llBidHistory;
    this.llLeaderBoard = llLeaderBoard;
    this.llLogOut = llLogOut;
    this.llPlayVideo = llPlayVideo;
    this.llRating = llRating;
    this.llTransactionHistory = llTransactionHistory;
    this.llWebsite = llWebsite;
    this.llWithdrawMoney = llWithdrawMoney;
    this.tvUserEmailMobile = tvUserEmailMobile;
    this.tvUserName = tvUserName;
    this.tvUserProfileComplete = tvUserProfileComplete;
    this.userProgress = userProgress;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * added to it.
   */
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.drawer_layout and returns its binding; the type argument
    // only fixes the return type.
    return ViewDataBinding.<DrawerLayoutBinding>inflateInternal(inflater, R.layout.drawer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters to the root.
   */
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerLayoutBinding>inflateInternal(inflater, R.layout.drawer_layout, null, false, component);
  }

  /**
   * Wraps an existing drawer_layout root using the default component.
   */
  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated drawer_layout layout.
   */
  @Deprecated
  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because R.layout.drawer_layout selects this binding type for the view.
    return (DrawerLayoutBinding)bind(component, view, R.layout.drawer_layout);
  }
}
