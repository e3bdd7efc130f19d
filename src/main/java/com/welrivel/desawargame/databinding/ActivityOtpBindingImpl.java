/*
 * Binds an inflated activity_otp view tree with eleven slots: the ConstraintLayout root, a form
 * LinearLayout, a phone number text, an OTP label and field, four code fields, a verify control
 * and a resend text. mapBindings locates them through sViewsWithIds, and the constructor casts
 * each into the superclass fields, exposing the root as main. A pending-rebind flag is set at
 * construction and cleared by executeBindings, both under the object's lock.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivel.desawargame.R;

/**
 * Concrete binding for activity_otp. The layout declares no variables and no observed fields, so
 * the binding only locates views and tracks pending-binding flags.
 */
public class ActivityOtpBindingImpl extends ActivityOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout/activity_otp_0 tag); the 10 id'd
        // views fill slots 1 to 10 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linerLayoutOTPVerification, 1);
        sViewsWithIds.put(R.id.tvPhnNo, 2);
        sViewsWithIds.put(R.id.tvOtp, 3);
        sViewsWithIds.put(R.id.edtOtp, 4);
        // The four code fields take slots 5 to 8 in order, and the constructor passes them in that
        // same order.
        sViewsWithIds.put(R.id.edtCouponCodeNumber1, 5);
        sViewsWithIds.put(R.id.edtCouponCodeNumber2, 6);
        sViewsWithIds.put(R.id.edtCouponCodeNumber3, 7);
        sViewsWithIds.put(R.id.edtCouponCodeNumber4, 8);
        sViewsWithIds.put(R.id.btnVerifyOTP, 9);
        sViewsWithIds.put(R.id.tvBtnResendOTP, 10);
    }

    public ActivityOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btnVerifyOTP (slot 9)
        // comes first, the root (slot 0) is the eighth argument and tvPhnNo (slot 2) is last.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the plain tag that mapBindings used to recognise the root. The binding itself is
        // stored by setRootTag on the next line.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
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

    /**
     * Only clears the flags, because with no variables there are no view values to compute.
     */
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
