/*
 * Maps a fragment_crossing view tree into the parent's fields. mapBindings fills nine slots: the
 * root LinearLayout in slot 0 and the eight id'd views in slots 1 to 8. The private constructor
 * casts those slots into the parent constructor in its field order. It then clears the root's
 * layout tag, stores this binding on the root and sets the one dirty bit.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for fragment_crossing. It observes no variables or fields, so it only locates
 * views and tracks pending-binding flags.
 */
public class FragmentCrossingBindingImpl extends FragmentCrossingBinding  {

    /**
     * Null because fragment_crossing has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout; the 8 id'd views fill slots 1 to 8 in layout order.
        sViewsWithIds = new SparseIntArray();
        // The constructor's casts read these indexes. For example, btnSave is slot 4 and becomes
        // the first argument.
        sViewsWithIds.put(R.id.edtCrossingNumber, 1);
        sViewsWithIds.put(R.id.edtCrossingAmount, 2);
        sViewsWithIds.put(R.id.checkJoda, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.tvNumbers, 5);
        sViewsWithIds.put(R.id.tvAmountValue, 6);
        sViewsWithIds.put(R.id.tvTotalAmount, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCrossingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the 8 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCrossingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observed-field count. Arguments follow the parent's order, so slot 8
        // (btnSubmit) comes second and slot 1 (edtCrossingNumber) comes fifth.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (CheckBox) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // The parent has no field for the root, so it is held here as mboundView0.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind.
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
        // Nothing is stored, and any variableId returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the same lock invalidateAll uses; nothing is bound from them
        // afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
