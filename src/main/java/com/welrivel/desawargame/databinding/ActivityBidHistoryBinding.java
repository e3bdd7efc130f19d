/*
 * Declares typed references to the views of the bid history layout, plus the static ways to create
 * or attach them. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_bid_history. Binding goes through the library's bind and the app mapper. Both
 * paths end in ActivityBidHistoryBindingImpl, whose constructor supplies every field.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

/**
 * Typed references to the bid history layout, used by BidHistoryActivity and BidFragment: the four
 * filter texts, the scrolling list with its no-data image and paging spinner, pull-to-refresh and a
 * back image.
 */
public abstract class ActivityBidHistoryBinding extends ViewDataBinding {
  /**
   * Each of the ten fields is final, assigned once in the constructor, and points into this
   * binding's root view.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnCrossing;

  @NonNull
  public final TextView btnHaruf;

  @NonNull
  public final TextView btnJodi;

  @NonNull
  public final NestedScrollView idNestedSV;

  @NonNull
  public final ProgressBar idPBLoading;

  @NonNull
  public final ImageView ivBackFromAddAmountScreen;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvBidHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow field-name order. ActivityBidHistoryBindingImpl casts its bindings array
   * into these slots in this order.
   */
  protected ActivityBidHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAll, TextView btnCrossing, TextView btnHaruf, TextView btnJodi,
      NestedScrollView idNestedSV, ProgressBar idPBLoading, ImageView ivBackFromAddAmountScreen,
      ImageView ivNoData, RecyclerView rvBidHistory, SwipeRefreshLayout swipeRefreshLayout) {
    // ActivityBidHistoryBindingImpl passes 0 for _localFieldCount, because the layout observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnCrossing = btnCrossing;
    this.btnHaruf = btnHaruf;
    this.btnJodi = btnJodi;
    this.idNestedSV = idNestedSV;
    this.idPBLoading = idPBLoading;
    this.ivBackFromAddAmountScreen = ivBackFromAddAmountScreen;
    this.ivNoData = ivNoData;
    this.rvBidHistory = rvBidHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is passed on. DataBindingComponent declares no adapters,
    // so the choice of component does not change the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout params, and the view is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityBidHistoryBinding>inflateInternal(inflater, R.layout.activity_bid_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container, which then gives it layout params.
    return ViewDataBinding.<ActivityBidHistoryBinding>inflateInternal(inflater, R.layout.activity_bid_history, null, false, component);
  }

  @NonNull
  public static ActivityBidHistoryBinding bind(@NonNull View view) {
    // Delegates with the default component, so this overload and the deprecated one map the view
    // the same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_bid_history layout, or the result is not this
   * binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityBidHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The app mapper checks the root's "layout/activity_bid_history_0" tag. A view with no tag
    // raises RuntimeException, and a tag naming another layout raises IllegalArgumentException.
    return (ActivityBidHistoryBinding)bind(component, view, R.layout.activity_bid_history);
  }
}
