/*
 * Exposes seven views of activity_transaction_history as public final fields: a LinearLayout, a
 * NestedScrollView, a ProgressBar, an ImageView, the ConstraintLayout root, a RecyclerView and a
 * SwipeRefreshLayout. Callers obtain an instance from the static inflate or bind methods, which
 * hand R.layout.activity_transaction_history to the ViewDataBinding helpers. The subclass that
 * locates the views passes them through the protected constructor. Nothing in this class sets
 * adapters, visibility or refresh listeners.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

public abstract class ActivityTransactionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerTitle;

  @NonNull
  public final NestedScrollView idNestedSV;

  /**
   * A plain reference; this class never shows or hides it.
   */
  @NonNull
  public final ProgressBar idPBLoading;

  @NonNull
  public final ImageView ivBackFromAddAmountScreen;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvWalletHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigns each located view once. The parameter order must match the field list, because several
   * parameters share a supertype and a swap would not fail to compile.
   */
  protected ActivityTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout headerTitle, NestedScrollView idNestedSV,
      ProgressBar idPBLoading, ImageView ivBackFromAddAmountScreen, ConstraintLayout main,
      RecyclerView rvWalletHistory, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.idNestedSV = idNestedSV;
    this.idPBLoading = idPBLoading;
    this.ivBackFromAddAmountScreen = ivBackFromAddAmountScreen;
    this.main = main;
    this.rvWalletHistory = rvWalletHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Supplies the default component. With attachToRoot true the history screen is added to root;
   * otherwise root only gives layout parameters.
   */
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the newer overloads funnel into it with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller must attach the returned root, for example
   * through setContentView.
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, null, false, component);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for this layout to the binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTransactionHistoryBinding)bind(component, view, R.layout.activity_transaction_history);
  }
}
