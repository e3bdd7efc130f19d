/*
 * Gives typed access to the five views of the item_rv_transaction_history layout, one LinearLayout
 * and four TextViews, plus static factories that inflate the layout or wrap a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default one on to the
 * overload that takes it, which calls into ViewDataBinding with
 * R.layout.item_rv_transaction_history. The fields are final, so they stay fixed for the life of
 * the binding.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Abstract, so instances come from the factories below through the data binding library, not from
 * new.
 */
public abstract class ItemRvTransactionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDescrption;

  @NonNull
  public final TextView tvBidAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  /**
   * Views arrive in field order; several share the TextView type, so swapped arguments compile but
   * wire the wrong field.
   */
  protected ItemRvTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDescrption, TextView tvBidAmount, TextView tvDate,
      TextView tvDescription, TextView tvStatus) {
    // Java requires this first; the base records the component, the root view and the count of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDescrption = llDescrption;
    this.tvBidAmount = tvBidAmount;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemRvTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers skip the component argument by passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ItemRvTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemRvTransactionHistoryBinding>inflateInternal(inflater, R.layout.item_rv_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ItemRvTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false mean the view tree gets neither a parent nor a parent's layout parameters.
    return ViewDataBinding.<ItemRvTransactionHistoryBinding>inflateInternal(inflater, R.layout.item_rv_transaction_history, null, false, component);
  }

  public static ItemRvTransactionHistoryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_rv_transaction_history, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static ItemRvTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library builds for this view; the result is cast to
    // this type.
    return (ItemRvTransactionHistoryBinding)bind(component, view, R.layout.item_rv_transaction_history);
  }
}
