/*
 * Declares typed references to the views of the add bank layout, plus the static ways to create or
 * attach them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_add_bank. Each bind overload ends in the library's bind, which asks the app
 * mapper; that mapper picks ActivityAddBankBindingImpl, whose constructor fills these fields.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

/**
 * Typed references to the add bank screen: PhonePe, Google Pay, Paytm and UPI fields, the save
 * control, a back image, the pull-to-refresh wrapper and a progress bar.
 */
public abstract class ActivityAddBankBinding extends ViewDataBinding {
  /**
   * Each field is final, set once by the constructor, and points to a view inside this binding's
   * root.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etGpay;

  @NonNull
  public final EditText etPaytm;

  @NonNull
  public final EditText etPhonPe;

  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final ImageView ivBackFromAddAmountScreen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow field-name order. ActivityAddBankBindingImpl casts its bindings array into
   * these slots in this order.
   */
  protected ActivityAddBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etGpay, EditText etPaytm, EditText etPhonPe, EditText etUpiId,
      ImageView ivBackFromAddAmountScreen, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks, and
    // ActivityAddBankBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etGpay = etGpay;
    this.etPaytm = etPaytm;
    this.etPhonPe = etPhonPe;
    this.etUpiId = etUpiId;
    this.ivBackFromAddAmountScreen = ivBackFromAddAmountScreen;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. DataBindingComponent declares no adapters, so the
    // component carries nothing this layout needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent still supplies layout params, but the new view is not
    // added to it.
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, inflation gives the root view no layout params; the container it is later
    // added to supplies them.
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, null, false, component);
  }

  @NonNull
  public static ActivityAddBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_add_bank layout, or the result is not this
   * binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityAddBankBinding bind(@NonNull View view, @Nullable Object component) {
    // With this app's mapper, a root whose tag names another layout raises
    // IllegalArgumentException, and a root with no tag raises RuntimeException.
    return (ActivityAddBankBinding)bind(component, view, R.layout.activity_add_bank);
  }
}
