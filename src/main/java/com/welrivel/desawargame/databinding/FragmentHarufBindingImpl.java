/*
 * Concrete binding for fragment_haruf that locates each view once and hands it to the abstract
 * parent's constructor. mapBindings walks the root view and fills a 31-slot array, using
 * sViewsWithIds to put each view with an id in its slot, while the constructor reads the root
 * FrameLayout from slot 0. No variables or observed fields exist, so the dirty-flag cycle, where
 * invalidateAll sets a bit and requestRebind leads to executeBindings clearing it, updates no
 * views. mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

public class FragmentHarufBindingImpl extends FragmentHarufBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings registers no included layouts and creates no nested bindings.
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array; slot 0 has no entry
        // because the constructor takes the root from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutHaruf, 1);
        // Slots 2 to 21 alternate between the A and B inputs: etAn goes to slot 2n+2 and etBn to
        // 2n+3, so etA0 is 2, etB0 is 3 and etA9 is 20, etB9 is 21.
        sViewsWithIds.put(R.id.et_A0, 2);
        sViewsWithIds.put(R.id.et_B0, 3);
        sViewsWithIds.put(R.id.et_A1, 4);
        sViewsWithIds.put(R.id.et_B1, 5);
        sViewsWithIds.put(R.id.et_A2, 6);
        sViewsWithIds.put(R.id.et_B2, 7);
        sViewsWithIds.put(R.id.et_A3, 8);
        sViewsWithIds.put(R.id.et_B3, 9);
        sViewsWithIds.put(R.id.et_A4, 10);
        sViewsWithIds.put(R.id.et_B4, 11);
        sViewsWithIds.put(R.id.et_A5, 12);
        sViewsWithIds.put(R.id.et_B5, 13);
        sViewsWithIds.put(R.id.et_A6, 14);
        sViewsWithIds.put(R.id.et_B6, 15);
        sViewsWithIds.put(R.id.et_A7, 16);
        sViewsWithIds.put(R.id.et_B7, 17);
        sViewsWithIds.put(R.id.et_A8, 18);
        sViewsWithIds.put(R.id.et_B8, 19);
        sViewsWithIds.put(R.id.et_A9, 20);
        sViewsWithIds.put(R.id.et_B9, 21);
        sViewsWithIds.put(R.id.btnSave, 22);
        sViewsWithIds.put(R.id.llHarufMain, 23);
        sViewsWithIds.put(R.id.tvBidsAndar, 24);
        sViewsWithIds.put(R.id.tvBidsAndarValue, 25);
        sViewsWithIds.put(R.id.tvBidsBahar, 26);
        sViewsWithIds.put(R.id.tvBidsBaharValue, 27);
        sViewsWithIds.put(R.id.cv_bottom, 28);
        sViewsWithIds.put(R.id.tvTotalAmount, 29);
        sViewsWithIds.put(R.id.btnSubmit, 30);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHarufBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the root at 0 plus the 30 mapped ids numbered 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentHarufBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked; the casts follow the parent's
        // parameter order, not slot order, so btnSave comes from slot 22 and btnSubmit from slot
        // 30.
        super(bindingComponent, root, 0
            , (TextView) bindings[22]
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[28]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[8]
            , (EditText) bindings[10]
            , (EditText) bindings[12]
            , (EditText) bindings[14]
            , (EditText) bindings[16]
            , (EditText) bindings[18]
            , (EditText) bindings[20]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (EditText) bindings[11]
            , (EditText) bindings[13]
            , (EditText) bindings[15]
            , (EditText) bindings[17]
            , (EditText) bindings[19]
            , (EditText) bindings[21]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used here, the catch-all that invalidateAll sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor registers zero local fields, so each
        // call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; no views are set afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
