/*
 * Wires the activity_transaction_history root and its six id'd views into the parent binding's
 * fields. The public constructor has mapBindings fill a seven-slot array from the view tree. The
 * private constructor casts each slot to its view type and passes it up, then stores this binding
 * on the root and marks it dirty. Rebinding only swaps mDirtyFlags back to zero, because nothing
 * is bound.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for activity_transaction_history. The layout declares no variables and no
 * observed fields, so the binding only locates views and tracks pending-binding flags.
 */
public class ActivityTransactionHistoryBindingImpl extends ActivityTransactionHistoryBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout/activity_transaction_history_0 tag); the 6 id'd
        // views fill slots 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the array indexes the private constructor's casts read, so
        // renumbering an id here means changing its cast too.
        sViewsWithIds.put(R.id.headerTitle, 1);
        sViewsWithIds.put(R.id.ivBackFromAddAmountScreen, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.idNestedSV, 4);
        sViewsWithIds.put(R.id.rvWalletHistory, 5);
        sViewsWithIds.put(R.id.idPBLoading, 6);
    }

    public ActivityTransactionHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the 6 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Arguments follow the parent
        // constructor's order, not slot order: slot 4, the NestedScrollView, is the second
        // argument, and the root ConstraintLayout from slot 0 is the fifth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (NestedScrollView) bindings[4]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            );
        // Clears the layout tag that mapBindings used to find the root, before setRootTag stores
        // this binding on that view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit and overwrites the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero until executeBindings clears them, so right after
            // construction this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables: any variableId returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
