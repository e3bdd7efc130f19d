/*
 * Exposes the fragment_home views as final typed fields, set once by the protected constructor;
 * drawerItem holds a nested DrawerLayoutBinding rather than a view. The inflate overloads load
 * R.layout.fragment_home through ViewDataBinding.inflateInternal, and the bind overloads attach to
 * an already inflated root. The overloads without a component pass DataBindingUtil's default one.
 * Callers reach the drawer's rows through drawerItem, for example drawerItem.llLogOut.
 */
package com.welrivel.desawargame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.welrivel.desawargame.R;

/**
 * Typed references to the views of R.layout.fragment_home: the header, the slider, the action
 * buttons, the game cards, the market grid and, as drawerItem, the binding of the included
 * drawer_layout. The root DrawerLayout is drawerLayout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The add and withdraw actions are TextViews, while btnWsap2 is a LinearLayout despite its btn
   * prefix.
   */
  @NonNull
  public final TextView btnAddNow;

  @NonNull
  public final TextView btnWithdrawNow;

  @NonNull
  public final TextView btnWsap;

  @NonNull
  public final LinearLayout btnWsap2;

  @NonNull
  public final CardView cvColorGame;

  @NonNull
  public final CardView cvMatkaGame;

  /**
   * The binding of the included drawer_layout (the include's id is drawerItem).
   */
  @NonNull
  public final DrawerLayoutBinding drawerItem;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageSlider ivProjectSlider;

  /**
   * This is a separate view from drawerItem.ivUserImage; both exist, so updating one leaves the
   * other unchanged.
   */
  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final ImageView ivUserWallet;

  @NonNull
  public final TextView marqueeText;

  /**
   * A RecyclerView shows nothing until the caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMarketList;

  /**
   * Pull-to-refresh wraps the content; the caller sets its refresh listener and calls
   * setRefreshing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Parameters follow field-name order, the order of the casts in FragmentHomeBindingImpl.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddNow, TextView btnWithdrawNow, TextView btnWsap, LinearLayout btnWsap2,
      CardView cvColorGame, CardView cvMatkaGame, DrawerLayoutBinding drawerItem,
      DrawerLayout drawerLayout, ImageSlider ivProjectSlider, ImageView ivUserImage,
      ImageView ivUserWallet, TextView marqueeText, RecyclerView rvMarketList,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvWalletBalance) {
    // _localFieldCount comes from the subclass, and this class observes no fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNow = btnAddNow;
    this.btnWithdrawNow = btnWithdrawNow;
    this.btnWsap = btnWsap;
    this.btnWsap2 = btnWsap2;
    this.cvColorGame = cvColorGame;
    this.cvMatkaGame = cvMatkaGame;
    // The nested binding is passed in already constructed, so its views are located before this
    // constructor runs.
    this.drawerItem = drawerItem;
    this.drawerLayout = drawerLayout;
    this.ivProjectSlider = ivProjectSlider;
    this.ivUserImage = ivUserImage;
    this.ivUserWallet = ivUserWallet;
    this.marqueeText = marqueeText;
    this.rvMarketList = rvMarketList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvWalletBalance = tvWalletBalance;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal loads R.layout.fragment_home, including the drawer, and returns the binding
    // typed as this class.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Binds an already inflated fragment_home root using the default component.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_home layout.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_home selecting this binding type for the view.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
