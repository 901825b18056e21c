/*
 * Shows a five-row settings list and routes taps by row position. setData builds the rows through
 * addRow and creates the SetAdpater. setClick attaches the item listener to that adapter, so it
 * needs setData to have run first; otherwise adapter is still null. Rows 0 and 1 open WebActivity
 * with a title and page address through toWeb, row 2 opens FeedbackActivity, row 3 opens
 * AboutActivity, and row 4 clears Glide's memory cache and shows a toast.
 */
package com.talrator.jiajinglling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.SetAdpater;
import com.talrator.jiajinglling.model.SetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings list: 用户协议, 隐私政策, 意见反馈, 关于我们, 清除缓存.
 */
public class SetActivity extends BaseActivity {

    private RecyclerView rvList;
    private SetAdpater adapter;
    private final List<SetData> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("设置");
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // The list is cleared before adding so that a repeat call still yields exactly five rows,
        // whose positions the click switch depends on.
        list.clear();
        addRow(R.mipmap.icon_set_1_bg, "用户协议");
        addRow(R.mipmap.icon_set_2_bg, "隐私政策");
        addRow(R.mipmap.icon_set_3_bg, "意见反馈");
        addRow(R.mipmap.icon_set_4_bg, "关于我们");
        addRow(R.mipmap.icon_set_5_bg, "清除缓存");
        adapter = new SetAdpater(list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void addRow(int iconId, String name) {
        SetData data = new SetData();
        data.setIconId(iconId);
        data.setName(name);
        list.add(data);
    }

    @Override
    protected void setClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions match the addRow order in setData: 0 用户协议, 1 隐私政策, 2 意见反馈, 3 关于我们, 4
                // 清除缓存. Reordering rows without reordering these cases sends taps to the wrong
                // screen, and any position past 4 does nothing.
                switch (position) {
                    case 0:
                        toWeb("用户协议", "http://privacy-2.example/prod-api/privacy/index/0012");
                        break;
                    case 1:
                        toWeb("隐私政策", "http://privacy-1.example/prod-api/privacy/index/0011");
                        break;
                    case 2:
                        toClass(FeedbackActivity.class);
                        break;
                    case 3:
                        startActivity(new Intent(mContext, AboutActivity.class));
                        break;
                    case 4:
                        // Glide's clearMemory empties only the in-memory cache and must run on the
                        // main thread, which holds for item clicks; Glide's disk cache is left as
                        // it is.
                        Glide.get(mContext).clearMemory();
                        ToastUtil.showShortToast("缓存已清除");
                        break;
                }
            }
        });
    }

    /**
     * The page title and address travel in a Bundle under the keys "title" and "url".
     */
    private void toWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        toClass(WebActivity.class, bundle);
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
