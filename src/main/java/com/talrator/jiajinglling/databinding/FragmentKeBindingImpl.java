/*
 * Concrete binding for fragment_ke. It maps the layout's 33 views into the base-class fields and
 * wires the tvC1 and tvC2 click listeners to the page variable. mapBindings fills a 33-slot array:
 * slots 3 to 32 come from sViewsWithIds, and slots 0, 1 and 2 hold the root and the two clickable
 * TextViews. setPage and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits and, if either is set, rebuilds both listeners
 * from the current page.
 */
package com.talrator.jiajinglling.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.KeFragment;

public class FragmentKeBindingImpl extends FragmentKeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 3 because slots 0 to 2 are taken by the root and the two listener
        // views, which this table does not list.
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.tv3, 5);
        sViewsWithIds.put(R.id.tv4, 6);
        sViewsWithIds.put(R.id.ll_ke_2_1, 7);
        sViewsWithIds.put(R.id.tv20, 8);
        sViewsWithIds.put(R.id.tv21, 9);
        sViewsWithIds.put(R.id.tv22, 10);
        sViewsWithIds.put(R.id.ll_ke_2_2, 11);
        sViewsWithIds.put(R.id.tv23, 12);
        sViewsWithIds.put(R.id.tv24, 13);
        sViewsWithIds.put(R.id.tv25, 14);
        sViewsWithIds.put(R.id.ll_ke_2_3, 15);
        sViewsWithIds.put(R.id.tv26, 16);
        sViewsWithIds.put(R.id.tv27, 17);
        sViewsWithIds.put(R.id.tv28, 18);
        sViewsWithIds.put(R.id.ll_ke_2_4, 19);
        sViewsWithIds.put(R.id.tv29, 20);
        // R.id.tv20_1 fills slot 21, and the constructor passes that slot on as the tv201 field.
        sViewsWithIds.put(R.id.tv20_1, 21);
        sViewsWithIds.put(R.id.ll_ke_3_1, 22);
        sViewsWithIds.put(R.id.iv_ke_3, 23);
        sViewsWithIds.put(R.id.tv30, 24);
        sViewsWithIds.put(R.id.tv31, 25);
        sViewsWithIds.put(R.id.tv32, 26);
        sViewsWithIds.put(R.id.ll_ke_3_2, 27);
        sViewsWithIds.put(R.id.tv33, 28);
        sViewsWithIds.put(R.id.tv34, 29);
        sViewsWithIds.put(R.id.tv35, 30);
        sViewsWithIds.put(R.id.rv, 31);
        sViewsWithIds.put(R.id.native_ad_view, 32);
    }
    // views

    public FragmentKeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 must be one more than the highest slot index used, which is 32 for the native ad
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentKeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. For example, ivKe3
        // comes first and is slot 23, while nested, the root, is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (com.anythink.nativead.api.ATNativeAdView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the root and the two listener views once they sit in their slots.
        this.nested.setTag(null);
        this.tvC1.setTag(null);
        this.tvC2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass sets the listeners even if setPage is never
        // called. With no page, both listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit and 0x1 belongs to the page. executeBindings
                // rewires the listeners when either bit is set.
                mDirtyFlags = 0x2L;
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
        // Returns false for every variable id, so the page can only be supplied through setPage.
        return false;
    }

    /**
     * Stores the page, then sets bit 0x1 and requests a rebind. Passing null removes both click
     * listeners on the next pass.
     */
    public void setPage(@Nullable KeFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding was built with zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags in one locked step. A bit set after this point therefore
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mPage once, so both listeners capture the same page object.
        KeFragment page = mPage;
        // 0x3 covers both bits. For example, after setPage alone the flags are 0x1, and 0x1 & 0x3
        // is non-zero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            View.OnClickListener pageClickCheckC1 = null;
            View.OnClickListener pageClickCheckC2 = null;
            if (page != null) {
                // tvC1 calls clickCheck(true) and tvC2 calls clickCheck(false) on the page
                // captured at bind time.
                pageClickCheckC1 = v -> page.clickCheck(true);
                pageClickCheckC2 = v -> page.clickCheck(false);
            }
            this.tvC1.setOnClickListener(pageClickCheckC1);
            this.tvC2.setOnClickListener(pageClickCheckC2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
