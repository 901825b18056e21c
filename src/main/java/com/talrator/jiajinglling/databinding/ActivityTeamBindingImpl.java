/*
 * Shows either btnChange or btnJoin, depending on the Boolean LiveData from the page's getValue1,
 * and keeps the pair in step as it changes. Dirty bits track the LiveData value (0x1), the page
 * (0x2) and a full refresh (0x4). setPage, invalidateAll and LiveData changes set them and ask for
 * a rebind. executeBindings clears them under the lock and applies the visibility.
 */
package com.talrator.jiajinglling.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.TeamActivity;

public class ActivityTeamBindingImpl extends ActivityTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions are listed: tv_skip at slot 3, rv at 4,
        // btn_create at 5. btnChange and btnJoin, which the bindings change, take slots 1 and 2,
        // and the root takes 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_skip, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.btn_create, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots, 0 through 5, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's field order, not slot order: btnChange 1,
        // btnCreate 5, btnJoin 2, rv 4, tvSkip 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnChange.setTag(null);
        this.btnJoin.setTag(null);
        setRootTag(root);
        // Everything is marked dirty so the first binding pass sets both buttons' visibility even
        // before setPage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        return false;
    }

    public void setPage(@Nullable TeamActivity Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData(0x1L, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change, marks the LiveData bit; any other id returns false.
     */
    private boolean onChangeLiveData(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so changes during binding leave
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamActivity page = mPage;
        MutableLiveData<Boolean> pageValue1 = null;
        // This defaults to false, so with no page, no LiveData or a null value, btnChange is
        // hidden and btnJoin is shown.
        boolean pageValue1GetValue = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (page != null) {
                pageValue1 = page.getValue1();
            }
            updateLiveDataRegistration(0, pageValue1);
            if (pageValue1 != null) {
                // safeUnbox turns a null Boolean into false instead of throwing on unboxing.
                pageValue1GetValue = ViewDataBinding.safeUnbox(pageValue1.getValue());
            }
            // The two buttons are set together and always opposite: true shows btnChange and
            // removes btnJoin with GONE, and false does the reverse.
            this.btnChange.setVisibility(pageValue1GetValue ? View.VISIBLE : View.GONE);
            this.btnJoin.setVisibility(pageValue1GetValue ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
