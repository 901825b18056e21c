/*
 * Fills the team detail layout from a TeamDetailActivity, showing the values of the page's team
 * count and team name LiveData in two text views. The constructor resolves every view through
 * mapBindings, then invalidateAll marks everything dirty and schedules a rebind. setPage and
 * LiveData change notifications, which arrive through onFieldChange, only set bits in mDirtyFlags
 * under the object lock. executeBindings later takes and clears those bits and rewrites just the
 * text views whose bits are set.
 */
package com.talrator.jiajinglling.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.TeamDetailActivity;

public class ActivityTeamDetailBindingImpl extends ActivityTeamDetailBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are the root and the two text
        // views with expressions, and slots 3 to 9 are the id views handed to the parent
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.iv_captain, 4);
        sViewsWithIds.put(R.id.tv_captain, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.btn_exit, 8);
        sViewsWithIds.put(R.id.btn_change, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityTeamDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTeamDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observed slots: slot 0 for the team count LiveData and slot 1 for the
        // team name.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; both masks in executeBindings include it, so the
                // next pass rewrites both text views.
                mDirtyFlags = 0x8L;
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
        // No variable id is accepted here, so the page can only be supplied through setPage.
        return false;
    }

    public void setPage(@Nullable TeamDetailActivity Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x4 marks the page variable as changed; both 0xd and 0xe contain it, so a new page
            // rereads both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData(0x1L, fieldId);
            case 1 :
                return onChangeLiveData(0x2L, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(long flag, int fieldId) {
        // Only a notification with fieldId 0 dirties the slot and reports a change; any other id
        // is ignored and returns false.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamDetailActivity page = mPage;
        MutableLiveData<String> pageTeamCnt = null;
        String pageTeamCntGetValue = null;
        MutableLiveData<String> pageTeamName = null;
        String pageTeamNameGetValue = null;
        // 0xd is 0x1|0x4|0x8; for example, a team count change alone sets 0x1, which passes this
        // test but not 0xe, so only the count text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            if (page != null) {
                pageTeamCnt = page.getTeamCnt();
            }
            // Points slot 0 at the current page's LiveData, or clears the slot when there is none.
            updateLiveDataRegistration(0, pageTeamCnt);
            if (pageTeamCnt != null) {
                pageTeamCntGetValue = pageTeamCnt.getValue();
            }
            // When the page or the LiveData is missing, the value stays null and that null goes to
            // setText.
            TextViewBindingAdapter.setText(this.mboundView1, pageTeamCntGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (page != null) {
                pageTeamName = page.getTeamName();
            }
            updateLiveDataRegistration(1, pageTeamName);
            if (pageTeamName != null) {
                pageTeamNameGetValue = pageTeamName.getValue();
            }
            TextViewBindingAdapter.setText(this.mboundView2, pageTeamNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
