/*
 * Concrete binding whose root is a DrawerLayout holding a NavigationView that includes the
 * drawer_layout layout as a nested binding, drawerItem. mapBindings fills 16 slots using sIncludes
 * and sViewsWithIds, the constructor casts them into the parent's fields, and drawerItem is
 * registered as observed local field 0. Invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to drawerItem, keeping the nested binding in step with this one,
 * while this binding's own flags guard no view updates.
 */
package com.welrivel.desawargame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.welrivel.desawargame.BR;
import com.welrivel.desawargame.R;
import com.google.android.material.navigation.NavigationView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the slot count; the include record says the view in slot 1 holds an include tagged
        // drawer_layout whose binding lands in slot 2 and is built from R.layout.drawer_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"drawer_layout"},
            new int[] {2},
            new int[] {R.layout.drawer_layout});
        // Plain views take slots 3 to 15, after the root at 0, the NavigationView at 1 and the
        // included binding at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserImage, 3);
        sViewsWithIds.put(R.id.ivUserWallet, 4);
        sViewsWithIds.put(R.id.tvWalletBalance, 5);
        sViewsWithIds.put(R.id.marqueeText, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.ivProjectSlider, 8);
        sViewsWithIds.put(R.id.btnAddNow, 9);
        sViewsWithIds.put(R.id.btnWithdrawNow, 10);
        sViewsWithIds.put(R.id.btnWsap, 11);
        sViewsWithIds.put(R.id.btnWsap2, 12);
        sViewsWithIds.put(R.id.cvMatkaGame, 13);
        sViewsWithIds.put(R.id.cvColorGame, 14);
        sViewsWithIds.put(R.id.rv_market_list, 15);
    }
    // views
    @NonNull
    private final NavigationView mboundView1;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because drawerItem is registered below as field 0; bindings[0] is the
        // root DrawerLayout and bindings[2] is the nested binding object.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (CardView) bindings[14]
            , (CardView) bindings[13]
            , (DrawerLayoutBinding) bindings[2]
            , (DrawerLayout) bindings[0]
            , (ImageSlider) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[15]
            , (SwipeRefreshLayout) bindings[7]
            , (TextView) bindings[5]
            );
        // Registers drawerItem as local field 0, so its property changes are routed to
        // onFieldChange.
        setContainedBinding(this.drawerItem);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (NavigationView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own catch-all; bit 0x1 is kept for changes reported by
                // drawerItem.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both are rebound on the next pass.
        drawerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported when either this binding's flags are set or the nested binding
        // has work of its own.
        if (drawerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes with the same lifecycle as this
        // one.
        drawerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is drawerItem, as registered in the constructor; any other id
                // returns false.
                return onChangeDrawerItem((DrawerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerItem(DrawerLayoutBinding DrawerItem, int fieldId) {
        // BR._all means any property of the nested binding may have changed; that sets bit 0x1 and
        // returns true so a rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared under the lock; no views of this binding are set, only the nested
            // binding is run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs drawerItem's pending bindings as part of this pass.
        executeBindingsOn(drawerItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
