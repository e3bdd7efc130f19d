/*
 * Wraps an inflated activity_game_market_details view tree in a binding whose fields point at a
 * back image, a market image, a name text and open and close time texts. mapBindings walks the
 * tree once using sViewsWithIds, and the constructor casts the resulting slots into the superclass
 * fields before marking a rebind pending. invalidateAll, hasPendingBindings and executeBindings
 * share the dirty-flag long under the object's lock. Since nothing is bound, a rebind only clears
 * that long.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for activity_game_market_details. The layout declares no variables and no
 * observed fields, so the binding only locates views and tracks pending-binding flags.
 */
public class ActivityGameMarketDetailsBindingImpl extends ActivityGameMarketDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout/activity_game_market_details_0 tag); the 5 id'd
        // views fill slots 1 to 5 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackScreenCompanyDetails, 1);
        sViewsWithIds.put(R.id.ivMarket, 2);
        sViewsWithIds.put(R.id.tvGameMarketName, 3);
        sViewsWithIds.put(R.id.tvOpenTime, 4);
        sViewsWithIds.put(R.id.tvCloseTime, 5);
    }

    public ActivityGameMarketDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the 5 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGameMarketDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass parameter order, not slot order. The root (slot 0) lands
        // in the field main, and tvCloseTime (slot 5) comes before tvGameMarketName (slot 3). A
        // cast throws ClassCastException if a view's type in the layout no longer matches.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the plain tag that mapBindings used to recognise the root as slot 0.
        this.main.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // The field initializer has already set all 64 flag bits by this point, and this call
        // narrows them to 0x1 and schedules a rebind.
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
