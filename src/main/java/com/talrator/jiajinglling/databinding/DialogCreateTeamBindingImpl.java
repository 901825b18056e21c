/*
 * Keeps the create-team dialog's two EditTexts in sync, in both directions, with the dialog's name
 * and slogan MutableLiveData. Going forward, setPage or a LiveData change sets bits in mDirtyFlags
 * and requests a rebind, and executeBindings then copies the current values into the fields. Going
 * back, text watchers installed on a full refresh run the two InverseBindingListeners, which write
 * the typed text into the LiveData. That write raises a LiveData change, which comes back through
 * onFieldChange and schedules a rebind of the same field.
 */
package com.talrator.jiajinglling.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.dialog.CreateTeamDialog;

public class DialogCreateTeamBindingImpl extends DialogCreateTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the root FrameLayout and the two bound EditTexts; slots 3 to 6 are the
        // views passed to the parent constructor.
        sViewsWithIds.put(R.id.ll_avatar, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;

    public DialogCreateTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCreateTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 for the name LiveData and slot 1 for the slogan.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; besides triggering both text updates, it is the
                // only bit that installs the text watchers.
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
        return false;
    }

    public void setPage(@Nullable CreateTeamDialog Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x4 marks a new page; it is part of both 0xd and 0xe, so both EditTexts are refilled
            // from the new page's LiveData.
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
        // Only fieldId 0 dirties the slot; other ids are ignored and report no change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateTeamDialog page = mPage;
        MutableLiveData<String> pageName = null;
        String pageNameGetValue = null;
        MutableLiveData<String> pageSlogan = null;
        String pageSloganGetValue = null;
        // 0xd is 0x1|0x4|0x8; a slogan change alone sets 0x2, which fails this test and passes
        // 0xe, so only the slogan field is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            if (page != null) {
                pageName = page.getName();
            }
            updateLiveDataRegistration(0, pageName);
            if (pageName != null) {
                pageNameGetValue = pageName.getValue();
            }
            // setText leaves the EditText alone when its content already matches, so text just
            // typed and echoed back through the LiveData does not reset the field or move the
            // cursor.
            TextViewBindingAdapter.setText(this.mboundView1, pageNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (page != null) {
                pageSlogan = page.getSlogan();
            }
            updateLiveDataRegistration(1, pageSlogan);
            if (pageSlogan != null) {
                pageSloganGetValue = pageSlogan.getValue();
            }
            TextViewBindingAdapter.setText(this.mboundView2, pageSloganGetValue);
        }
        // Watchers are attached only on a full refresh; a page swap keeps the same listeners,
        // which look up mPage each time they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }

    /**
     * Runs when the watcher installed in executeBindings reports an edit to the name EditText.
     */
    private final InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text; if there is no page or no name LiveData, the typed text is
            // dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            CreateTeamDialog page = mPage;
            if (page != null) {
                MutableLiveData<String> pageName = page.getName();
                if (pageName != null) {
                    pageName.setValue(callbackArg_0);
                }
            }
        }
    };

    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same path as the name listener but writes into the slogan LiveData.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            CreateTeamDialog page = mPage;
            if (page != null) {
                MutableLiveData<String> pageSlogan = page.getSlogan();
                if (pageSlogan != null) {
                    pageSlogan.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
