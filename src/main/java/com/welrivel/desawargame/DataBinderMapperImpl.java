/*
 * Maps each of the app's bound layouts to the constructor of its binding class, and checks that a
 * view being bound carries the root tag of the layout it is bound as. The static block fills two
 * tables in step through add: one keyed by layout id that holds the factory, one keyed by root tag
 * that holds the layout id. getDataBinder consults both tables, getLayoutId reads only the tag
 * table, and convertBrIdToString knows only the whole-object id.
 */
package com.welrivel.desawargame;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.databinding.*;

import java.util.HashMap;

/**
 * What the data-binding compiler would have made: each bound layout id and its root tag
 * ("layout/<name>_0") to the binding's Impl class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has the same shape as each Impl's public constructor, so a constructor reference such as
   * ActivityLoginBindingImpl::new serves as the factory.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Both tables are written only in the static block and only read afterwards, so they stay in
   * step: every id in FACTORIES has its tag in LAYOUT_IDS.
   */
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * For the name "activity_login" the tag key is "layout/activity_login_0", the value inflation
   * leaves on that layout's root view. Adding the same id twice keeps the last factory.
   */
  private static void add(int layoutId, String name, Factory factory) {
    FACTORIES.put(layoutId, factory);
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
  }

  static {
    add(R.layout.activity_add_bank, "activity_add_bank", ActivityAddBankBindingImpl::new);
    add(R.layout.activity_bid_history, "activity_bid_history", ActivityBidHistoryBindingImpl::new);
    add(R.layout.activity_game_list, "activity_game_list", ActivityGameListBindingImpl::new);
    add(R.layout.activity_game_market_details, "activity_game_market_details", ActivityGameMarketDetailsBindingImpl::new);
    add(R.layout.activity_game_play, "activity_game_play", ActivityGamePlayBindingImpl::new);
    add(R.layout.activity_login, "activity_login", ActivityLoginBindingImpl::new);
    add(R.layout.activity_main_menu, "activity_main_menu", ActivityMainMenuBindingImpl::new);
    add(R.layout.activity_otp, "activity_otp", ActivityOtpBindingImpl::new);
    add(R.layout.activity_rating, "activity_rating", ActivityRatingBindingImpl::new);
    add(R.layout.activity_register, "activity_register", ActivityRegisterBindingImpl::new);
    add(R.layout.activity_splash, "activity_splash", ActivitySplashBindingImpl::new);
    add(R.layout.activity_transaction_history, "activity_transaction_history", ActivityTransactionHistoryBindingImpl::new);
    add(R.layout.drawer_layout, "drawer_layout", DrawerLayoutBindingImpl::new);
    add(R.layout.fragment_crossing, "fragment_crossing", FragmentCrossingBindingImpl::new);
    add(R.layout.fragment_haruf, "fragment_haruf", FragmentHarufBindingImpl::new);
    add(R.layout.fragment_home, "fragment_home", FragmentHomeBindingImpl::new);
    add(R.layout.fragment_jodi, "fragment_jodi", FragmentJodiBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table returns null rather than throwing, so a layout this mapper
    // does not know stays unbound here.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag that is not a String misses the map, and a tag that names another layout mismatches.
    // For example, a root tagged "layout/activity_otp_0" that is bound as activity_login ends in
    // IllegalArgumentException.
    Integer tagLayoutId = LAYOUT_IDS.get(tag);
    if (tagLayoutId == null || tagLayoutId != layoutId) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 reports a null or unknown tag, because no resource id is ever 0.
    Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all (0) has a name, and any other id yields null.
    return localId == BR._all ? "_all" : null;
  }
}
