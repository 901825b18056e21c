/*
 * Keeps a TextView in activity_study showing the text of the page's title LiveData. mDirtyFlags
 * records what changed: 0x1 is the title LiveData's value, 0x2 the page itself and 0x4 a full
 * refresh. setPage, invalidateAll and LiveData changes set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the LiveData and writes
 * its value into the text view.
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
import com.talrator.jiajinglling.activity.StudyActivity;

public class ActivityStudyBindingImpl extends ActivityStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view that has no binding expression is mapped to its slot in the bindings array:
        // letter to 2, pic to 3. Slots 0 and 1 hold the root and the title TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.letter, 2);
        sViewsWithIds.put(R.id.pic, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the total number of view slots, 0 through 3, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the title LiveData, tracked as local field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Everything is marked dirty so the first executeBindings writes the title even if setPage
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is assigned rather than ORed; since it lies inside the 0x7 mask of
                // executeBindings, it alone forces the title to be rewritten.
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

    public void setPage(@Nullable StudyActivity Page) {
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
     * Only fieldId 0, the change signal for the whole LiveData, marks the title dirty; any other
     * id returns false to report no change.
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
        // The flags are copied and reset in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudyActivity page = mPage;
        MutableLiveData<String> pageTitle = null;
        String pageTitleGetValue = null;
        // Any of the three bits leads to the same work. For example, setPage sets 0x2, and 0x2 &
        // 0x7 is nonzero, so the new page's getTitle LiveData replaces the old registration in
        // slot 0 and its value is shown. With a null page, null is registered and the text is set
        // to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (page != null) {
                pageTitle = page.getTitle();
            }
            updateLiveDataRegistration(0, pageTitle);
            if (pageTitle != null) {
                pageTitleGetValue = pageTitle.getValue();
            }
            TextViewBindingAdapter.setText(this.mboundView1, pageTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
