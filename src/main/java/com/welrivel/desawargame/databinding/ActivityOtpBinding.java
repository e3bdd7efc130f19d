/*
 * Provides typed references to eleven views of activity_otp: four TextViews, five EditTexts, a
 * LinearLayout and the ConstraintLayout root. The static inflate and bind methods pass
 * R.layout.activity_otp to ViewDataBinding and return the subclass instance that filled these
 * fields. Callers read and write the inputs through the fields; this class reads no text and
 * checks no input.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public abstract class ActivityOtpBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so callers get only the TextView API and attach click handling
   * through a listener.
   */
  @NonNull
  public final TextView btnVerifyOTP;

  /**
   * Each of the four numbered EditTexts, and edtOtp, is a separate field. Nothing here joins their
   * text or limits its length.
   */
  @NonNull
  public final EditText edtCouponCodeNumber1;

  @NonNull
  public final EditText edtCouponCodeNumber2;

  @NonNull
  public final EditText edtCouponCodeNumber3;

  @NonNull
  public final EditText edtCouponCodeNumber4;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final LinearLayout linerLayoutOTPVerification;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvBtnResendOTP;

  @NonNull
  public final TextView tvOtp;

  @NonNull
  public final TextView tvPhnNo;

  /**
   * Stores views already located by a subclass, in parameter order. super receives the root and
   * the observable-field count.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnVerifyOTP, EditText edtCouponCodeNumber1, EditText edtCouponCodeNumber2,
      EditText edtCouponCodeNumber3, EditText edtCouponCodeNumber4, EditText edtOtp,
      LinearLayout linerLayoutOTPVerification, ConstraintLayout main, TextView tvBtnResendOTP,
      TextView tvOtp, TextView tvPhnNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOTP = btnVerifyOTP;
    this.edtCouponCodeNumber1 = edtCouponCodeNumber1;
    this.edtCouponCodeNumber2 = edtCouponCodeNumber2;
    this.edtCouponCodeNumber3 = edtCouponCodeNumber3;
    this.edtCouponCodeNumber4 = edtCouponCodeNumber4;
    this.edtOtp = edtOtp;
    this.linerLayoutOTPVerification = linerLayoutOTPVerification;
    this.main = main;
    this.tvBtnResendOTP = tvBtnResendOTP;
    this.tvOtp = tvOtp;
    this.tvPhnNo = tvPhnNo;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters for
   * the inflated OTP screen.
   */
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component; it inflates with no parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, component);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for R.layout.activity_otp to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOtpBinding)bind(component, view, R.layout.activity_otp);
  }
}
