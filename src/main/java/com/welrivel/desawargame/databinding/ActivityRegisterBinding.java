/*
 * Declares the typed view references of the register layout and the static ways to get them:
 * inflate creates a new activity_register tree, and bind wraps one that already exists. Each
 * overload without a component argument passes DataBindingUtil's default component on to its
 * deprecated twin, which calls the base class with R.layout.activity_register. The concrete
 * ActivityRegisterBindingImpl supplies the three views through the protected constructor.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Typed references to the register screen: name and referral code fields and the register control.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of ActivityRegisterBindingImpl's bindings array, the last id'd view in
   * layout order.
   */
  @NonNull
  public final TextView btnRegisterUser;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final EditText edtUserReferralCode;

  /**
   * Parameters follow field-name order. ActivityRegisterBindingImpl casts its bindings array into
   * these slots in this order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRegisterUser, EditText edtUserName, EditText edtUserReferralCode) {
    // ActivityRegisterBindingImpl passes 0 for the local field count, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegisterUser = btnRegisterUser;
    this.edtUserName = edtUserName;
    this.edtUserReferralCode = edtUserReferralCode;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing true for attachToRoot adds the new tree to root, while false only uses root to build
   * the layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * With no parent, the tree is inflated detached, so the root's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_register layout, or the result is not this
   * binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
