/*
 * Base fragment that inflates the layout id a subclass returns, then runs the view, data and click
 * set-up hooks in that order before handing the root view back. It keeps the attached Context for
 * starting activities and for a single progress dialog that showDialog replaces and dissmiss
 * hides.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbevik.common.dialog.PublicProgressDialog;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;

    protected abstract int setLayout();  //初始化视图

    protected abstract void initView(); //组件相关参数设置

    protected abstract void initData(); //逻辑处理

    protected abstract void initClick();  //控件的点击事件监听

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned view; the hooks run after this so fvbi can already find views inside them.
        rootView = inflater.inflate(setLayout(), container, false);
        initView();
        initData();
        initClick();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T fvbi(int resId) {
        // Unchecked cast to whatever type the caller assigns; a wrong type fails with
        // ClassCastException at the call site, and a call before onCreateView fails because the
        // root is still null.
        return (T) rootView.findViewById(resId);
    }

    public void toClass(Class<?> clazz) {
        toClass(clazz, null);
    }

    public void toClass(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //加载进度
    private PublicProgressDialog dialog;

    //展示加载框
    public void showDialog(String title, String content) {
        // A dialog still showing is closed first, so at most one is on screen and none is left
        // open with its reference lost.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(mContext, title, content);
        dialog.show();
    }

    //隐藏加载框
    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
