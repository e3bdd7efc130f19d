/*
 * Exposes the fragment_crossing views as final typed fields, filled once by the protected
 * constructor. The inflate overloads load R.layout.fragment_crossing through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated root. The
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Typed references to the views of R.layout.fragment_crossing: the number and amount inputs, the
 * joda check box, the generated numbers and amounts, the total and the two buttons.
 */
public abstract class FragmentCrossingBinding extends ViewDataBinding {
  /**
   * btnSave and btnSubmit are TextViews rather than Buttons, so any click handling is attached to
   * them as plain views.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox checkJoda;

  /**
   * The amount input comes before the number input in field-name order;
   * FragmentCrossingBindingImpl takes them from slots 2 and 1.
   */
  @NonNull
  public final EditText edtCrossingAmount;

  @NonNull
  public final EditText edtCrossingNumber;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Parameters follow field-name order, the order of the casts in FragmentCrossingBindingImpl.
   */
  protected FragmentCrossingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, TextView btnSubmit, CheckBox checkJoda, EditText edtCrossingAmount,
      EditText edtCrossingNumber, TextView tvAmountValue, TextView tvNumbers,
      TextView tvTotalAmount) {
    // The fields are assigned only after super returns, and all of them are final, so they stay
    // fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.checkJoda = checkJoda;
    this.edtCrossingAmount = edtCrossingAmount;
    this.edtCrossingNumber = edtCrossingNumber;
    this.tvAmountValue = tvAmountValue;
    this.tvNumbers = tvNumbers;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static FragmentCrossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCrossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal loads R.layout.fragment_crossing and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentCrossingBinding>inflateInternal(inflater, R.layout.fragment_crossing, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container.
   */
  @NonNull
  public static FragmentCrossingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCrossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCrossingBinding>inflateInternal(inflater, R.layout.fragment_crossing, null, false, component);
  }

  /**
   * Binds an already inflated fragment_crossing root using the default component.
   */
  @NonNull
  public static FragmentCrossingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_crossing layout.
   */
  @Deprecated
  @NonNull
  public static FragmentCrossingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting FragmentCrossingBinding for this view.
    return (FragmentCrossingBinding)bind(component, view, R.layout.fragment_crossing);
  }
}
