package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Typed references to the login screen: the mobile number field, the Next control, the WhatsApp
 * contact text, the form container and a progress bar.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNextLogin;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final LinearLayout linerLayoutLogin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Parameters follow field-name order. ActivityLoginBindingImpl casts its bindings array into
   * these slots in this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNextLogin, EditText edtMobileNumber, LinearLayout linerLayoutLogin,
      ProgressBar progressBar, TextView tvWhatsapp) {
    // The local field count sizes the base class's observer slots, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextLogin = btnNextLogin;
    this.edtMobileNumber = edtMobileNumber;
    this.linerLayoutLogin = linerLayoutLogin;
    this.progressBar = progressBar;
    this.tvWhatsapp = tvWhatsapp;
  }

  /**
   * With attachToRoot true, the tree is added to root and the binding for it is still returned.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast target depends on R.layout.activity_login resolving to ActivityLoginBindingImpl.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to the view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is accepted as a plain Object and passed through without a type check.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_login layout, or the result is not this
   * binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
