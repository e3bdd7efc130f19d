/*
 * Builds the bid history binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor has mapBindings gather the root and ten id'd views into an
 * array, and the private constructor casts each slot into the matching parent field.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the binding's
 * lock. The layout has no expressions, so only that flag changes.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for activity_bid_history. The layout declares no variables and no observed
 * fields, so the binding only locates views and tracks pending-binding flags.
 */
public class ActivityBidHistoryBindingImpl extends ActivityBidHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the id map alone decides which views are collected.
        sIncludes = null;
        // Slot 0 is the root (found by its layout/activity_bid_history_0 tag); the 10 id'd
        // views fill slots 1 to 10 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackFromAddAmountScreen, 1);
        sViewsWithIds.put(R.id.btnAll, 2);
        sViewsWithIds.put(R.id.btnHaruf, 3);
        sViewsWithIds.put(R.id.btnCrossing, 4);
        sViewsWithIds.put(R.id.btnJodi, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.idNestedSV, 7);
        sViewsWithIds.put(R.id.ivNoData, 8);
        sViewsWithIds.put(R.id.rvBidHistory, 9);
        sViewsWithIds.put(R.id.idPBLoading, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBidHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBidHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: btnCrossing is the second parameter but
        // slot 4, and idPBLoading is slot 10.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (NestedScrollView) bindings[7]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[9]
            , (SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has done its job in mapBindings and is cleared. setRootTag then
        // records this binding on the root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set and requests one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag are guarded by this binding's lock so they cannot interleave with the
        // read-and-clear in executeBindings.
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
        // Any id is accepted and the value is dropped, because the layout has no variables to
        // store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock is the whole pass; afterwards
            // hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
