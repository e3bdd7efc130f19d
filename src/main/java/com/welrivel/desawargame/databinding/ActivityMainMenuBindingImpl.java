/*
 * Concrete binding for activity_main_menu that finds its nineteen views once and tracks whether a
 * rebind is pending. The static sViewsWithIds table maps each view id to a slot. mapBindings walks
 * the inflated hierarchy and fills a 19-slot array from that table, with the root in slot 0, and
 * the private constructor hands the slots to the abstract parent. The layout has no variables or
 * observed fields, so setVariable, onFieldChange and executeBindings only manage the dirty flags
 * under the instance lock.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public class ActivityMainMenuBindingImpl extends ActivityMainMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;

        // Slots 1 to 18 come from this table and slot 0 is kept for the root, which is why
        // mapBindings is told to allocate 19 entries. A new view with an id needs an entry here
        // and a raised count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.linearLayoutCustomBottonNavigation, 2);
        sViewsWithIds.put(R.id.linearLayoutHome, 3);
        sViewsWithIds.put(R.id.ivHomeIcon, 4);
        sViewsWithIds.put(R.id.ivHomeColorIcon, 5);
        sViewsWithIds.put(R.id.tvBottomNavHome, 6);
        sViewsWithIds.put(R.id.linearLayoutChart, 7);
        sViewsWithIds.put(R.id.ivChartIcon, 8);
        sViewsWithIds.put(R.id.ivChartColorIcon, 9);
        sViewsWithIds.put(R.id.tvBottomNavChart, 10);
        sViewsWithIds.put(R.id.linearLayoutChat, 11);
        sViewsWithIds.put(R.id.ivChatIcon, 12);
        sViewsWithIds.put(R.id.ivChatColorIcon, 13);
        sViewsWithIds.put(R.id.tvBottomNavChat, 14);
        sViewsWithIds.put(R.id.linearLayoutProfile, 15);
        sViewsWithIds.put(R.id.ivProfileIcon, 16);
        sViewsWithIds.put(R.id.ivFillProfileIcon, 17);
        sViewsWithIds.put(R.id.tvBottomNavProfile, 18);
    }

    // all bits set: everything needs binding initially
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so every view is located in a single
        // walk of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields. The indices jump because the parent's parameters
        // are alphabetical: ivChartColorIcon is the view registered under slot 9, and main is the
        // root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag main carried from inflation. setRootTag then stores this binding on root,
        // so a later bind or getBinding on the same view finds it instead of mapping again.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits starting value with a single bit. Any nonzero value makes
                // hasPendingBindings report true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold the monitor.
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
        // This layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observed change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset use the same lock as invalidateAll. An invalidation that lands after
        // the reset leaves the flag at 1 for the next pass. No views are updated because the
        // layout binds no expressions, and hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
