/*
 * Builds a DrawerLayoutBinding from a drawer_layout view tree. mapBindings fills a seventeen-slot
 * array, with the root ScrollView in slot 0 and the sixteen views listed in sViewsWithIds after
 * it. The private constructor casts each slot and passes it up in the parent's field order. It
 * then clears the root's layout tag, stores this binding on the root and sets the single dirty
 * bit.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for drawer_layout. It observes no variables or fields, so it only locates views
 * and tracks pending-binding flags. When included (fragment_home's drawerItem) it is created by
 * the including binding's mapBindings, from the root tag "layout/drawer_layout_0".
 */
public class DrawerLayoutBindingImpl extends DrawerLayoutBinding  {

    /**
     * Null because drawer_layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ScrollView; the 16 id'd views fill slots 1 to 16 in layout order.
        sViewsWithIds = new SparseIntArray();
        // The private constructor's casts read these indexes, so an id that is renumbered here
        // needs its cast changed as well.
        sViewsWithIds.put(R.id.ivUserImage, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.tvUserEmailMobile, 3);
        sViewsWithIds.put(R.id.ivEditProfile, 4);
        sViewsWithIds.put(R.id.userProgress, 5);
        sViewsWithIds.put(R.id.tvUserProfileComplete, 6);
        sViewsWithIds.put(R.id.llAddMoney, 7);
        sViewsWithIds.put(R.id.llWithdrawMoney, 8);
        sViewsWithIds.put(R.id.llAddBank, 9);
        sViewsWithIds.put(R.id.llTransactionHistory, 10);
        sViewsWithIds.put(R.id.llBidHistory, 11);
        sViewsWithIds.put(R.id.llLeaderBoard, 12);
        sViewsWithIds.put(R.id.llRating, 13);
        sViewsWithIds.put(R.id.llPlayVideo, 14);
        sViewsWithIds.put(R.id.llWebsite, 15);
        sViewsWithIds.put(R.id.llLogOut, 16);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public DrawerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's parameter order: the first is bindings[4] (ivEditProfile)
        // and the last is bindings[5] (userProgress). Swapping two LinearLayout indexes would not
        // throw; it would silently attach the wrong row to a field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[5]
            );
        // The parent has no field for the root, so the root is kept here as mboundView0.
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag mapBindings matched slot 0 by; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind, and hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field ids exist, so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
        // take.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
