/*
 * Gives typed access to six views of the fragment_jodi layout, among them a RecyclerView, a
 * SwipeRefreshLayout and a submit TextView, plus static factories that inflate the layout or wrap
 * a view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * one to the overload that takes it, which calls into ViewDataBinding with R.layout.fragment_jodi.
 * The fields are final and set once by the constructor.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

/**
 * Abstract, so instances come from the factories below through the data binding library, not from
 * new.
 */
public abstract class FragmentJodiBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout cvBottom;

  @NonNull
  public final LinearLayout linearLayoutJodiGame;

  @NonNull
  public final RecyclerView rvJodiChart;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Views arrive in field order; the first three arguments go unchanged to the base class.
   */
  protected FragmentJodiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, ConstraintLayout cvBottom, LinearLayout linearLayoutJodiGame,
      RecyclerView rvJodiChart, SwipeRefreshLayout swipeRefreshLayout, TextView tvTotalAmount) {
    // Java requires this first; the base records the component, the root view and the count of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cvBottom = cvBottom;
    this.linearLayoutJodiGame = linearLayoutJodiGame;
    this.rvJodiChart = rvJodiChart;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static FragmentJodiBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentJodiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentJodiBinding>inflateInternal(inflater, R.layout.fragment_jodi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJodiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentJodiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false mean the view tree gets neither a parent nor a parent's layout parameters.
    return ViewDataBinding.<FragmentJodiBinding>inflateInternal(inflater, R.layout.fragment_jodi, null, false, component);
  }

  public static FragmentJodiBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_jodi, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static FragmentJodiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for this view; the result is cast to
    // this type.
    return (FragmentJodiBinding)bind(component, view, R.layout.fragment_jodi);
  }
}
