/*
 * Binds five views of the activity_rating layout to public final fields: the ConstraintLayout
 * root, an ImageView, two LinearLayouts and a TextView. Instances come from the static inflate and
 * bind methods, which pass this layout id to the ViewDataBinding helpers and cast the result. The
 * fields never change afterwards.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public abstract class ActivityRatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackFromWalletScreen;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llmain;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDesc;

  /**
   * Called only by a subclass that has already found each view; super records the root and how
   * many observable fields to watch.
   */
  protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackFromWalletScreen, LinearLayout llText, LinearLayout llmain,
      ConstraintLayout main, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackFromWalletScreen = ivBackFromWalletScreen;
    this.llText = llText;
    this.llmain = llmain;
    this.main = main;
    this.tvDesc = tvDesc;
  }

  /**
   * Forwards with the default component. attachToRoot chooses between adding the view to root and
   * using root only for layout parameters.
   */
  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root.
   */
  @Deprecated
  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, null, false, component);
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base result to this type for R.layout.activity_rating.
   */
  @Deprecated
  @NonNull
  public static ActivityRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRatingBinding)bind(component, view, R.layout.activity_rating);
  }
}
