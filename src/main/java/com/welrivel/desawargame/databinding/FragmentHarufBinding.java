/*
 * Holds typed references to the views of the fragment_haruf layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the overload
 * that takes one, which then calls into ViewDataBinding with R.layout.fragment_haruf. The fields
 * are final and set once by the constructor, so a subclass has to pass every view to it; nothing
 * here holds binding variables, so callers read and write the views directly.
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

/**
 * Abstract, so instances come from the inflate and bind factories below rather than from new;
 * FragmentHarufBindingImpl supplies the views taken from the inflated layout.
 */
public abstract class FragmentHarufBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout cvBottom;

  /**
   * etA0 through etA9 and etB0 through etB9 form two parallel sets of ten inputs with no array or
   * list over them, so code that works by index has to name each field.
   */
  @NonNull
  public final EditText etA0;

  @NonNull
  public final EditText etA1;

  @NonNull
  public final EditText etA2;

  @NonNull
  public final EditText etA3;

  @NonNull
  public final EditText etA4;

  @NonNull
  public final EditText etA5;

  @NonNull
  public final EditText etA6;

  @NonNull
  public final EditText etA7;

  @NonNull
  public final EditText etA8;

  @NonNull
  public final EditText etA9;

  @NonNull
  public final EditText etB0;

  @NonNull
  public final EditText etB1;

  @NonNull
  public final EditText etB2;

  @NonNull
  public final EditText etB3;

  @NonNull
  public final EditText etB4;

  @NonNull
  public final EditText etB5;

  @NonNull
  public final EditText etB6;

  @NonNull
  public final EditText etB7;

  @NonNull
  public final EditText etB8;

  @NonNull
  public final EditText etB9;

  @NonNull
  public final LinearLayout linearLayoutHaruf;

  @NonNull
  public final LinearLayout llHarufMain;

  @NonNull
  public final TextView tvBidsAndar;

  @NonNull
  public final TextView tvBidsAndarValue;

  @NonNull
  public final TextView tvBidsBahar;

  @NonNull
  public final TextView tvBidsBaharValue;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Parameters follow the field order, and many share a type, so swapping two arguments such as
   * etA1 and etB1 still compiles but wires the wrong input to the field.
   */
  protected FragmentHarufBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, TextView btnSubmit, ConstraintLayout cvBottom, EditText etA0, EditText etA1,
      EditText etA2, EditText etA3, EditText etA4, EditText etA5, EditText etA6, EditText etA7,
      EditText etA8, EditText etA9, EditText etB0, EditText etB1, EditText etB2, EditText etB3,
      EditText etB4, EditText etB5, EditText etB6, EditText etB7, EditText etB8, EditText etB9,
      LinearLayout linearLayoutHaruf, LinearLayout llHarufMain, TextView tvBidsAndar,
      TextView tvBidsAndarValue, TextView tvBidsBahar, TextView tvBidsBaharValue,
      TextView tvTotalAmount) {
    // Java requires the super call first; it records the binding component, the root view and how
    // many local fields the binding observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.cvBottom = cvBottom;
    this.etA0 = etA0;
    this.etA1 = etA1;
    this.etA2 = etA2;
    this.etA3 = etA3;
    this.etA4 = etA4;
    this.etA5 = etA5;
    this.etA6 = etA6;
    this.etA7 = etA7;
    this.etA8 = etA8;
    this.etA9 = etA9;
    this.etB0 = etB0;
    this.etB1 = etB1;
    this.etB2 = etB2;
    this.etB3 = etB3;
    this.etB4 = etB4;
    this.etB5 = etB5;
    this.etB6 = etB6;
    this.etB7 = etB7;
    this.etB8 = etB8;
    this.etB9 = etB9;
    this.linearLayoutHaruf = linearLayoutHaruf;
    this.llHarufMain = llHarufMain;
    this.tvBidsAndar = tvBidsAndar;
    this.tvBidsAndarValue = tvBidsAndarValue;
    this.tvBidsBahar = tvBidsBahar;
    this.tvBidsBaharValue = tvBidsBaharValue;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static FragmentHarufBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHarufBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root supplies layout parameters and, only when attachToRoot is true, also becomes the
    // parent of the inflated view.
    return ViewDataBinding.<FragmentHarufBinding>inflateInternal(inflater, R.layout.fragment_haruf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHarufBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached until the caller adds it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentHarufBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view tree gets neither a parent nor a parent's layout
    // parameters.
    return ViewDataBinding.<FragmentHarufBinding>inflateInternal(inflater, R.layout.fragment_haruf, null, false, component);
  }

  public static FragmentHarufBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_haruf, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static FragmentHarufBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view; the result is then
    // cast to this type.
    return (FragmentHarufBinding)bind(component, view, R.layout.fragment_haruf);
  }
}
