/*
 * Shows a two-column grid of pictures with their names for one of four sign and gesture
 * categories, chosen by the int extra "GestureActivity" (0 to 3, default 0). titles, names and
 * pictures are parallel arrays, indexed first by category and then by item, so each category's
 * names and pictures must keep the same length and order. Each picture reaches the adapter as an
 * android.resource uri built from the package name and the drawable id.
 */
package com.talrator.jiajinglling.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.GestureAdapter;
import com.talrator.jiajinglling.model.SingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign and gesture pictures with their names for the category in the "GestureActivity" extra:
 * 0 禁止标志题, 1 标志/标线题, 2 交警手势题, 3 警告标识题.
 */
public class GestureActivity extends BaseActivity {

    /**
     * Indexed by the category number read from the extra.
     */
    private String[] titles = {"禁止标志题", "标志/标线题", "交警手势题", "警告标识题"};
    private String[][] names = {
            {"禁止通行", "禁止驶入", "禁止鸣喇叭", "禁止掉头"},
            {"人行横道线", "停止线", "导向车道线", "减速让行线"},
            {"停止信号", "直行信号", "左转弯信号", "右转弯信号"},
            {"十字交叉路口", "急弯路", "注意行人", "注意落石"}
    };
    /**
     * pictures[t][i] is the image shown for names[t][i].
     */
    private int[][] pictures = {
            {R.mipmap.icon_gesture_0_1, R.mipmap.icon_gesture_0_2, R.mipmap.icon_gesture_0_3, R.mipmap.icon_gesture_0_4},
            {R.mipmap.icon_gesture_1_1, R.mipmap.icon_gesture_1_2, R.mipmap.icon_gesture_1_3, R.mipmap.icon_gesture_1_4},
            {R.mipmap.icon_gesture_2_1, R.mipmap.icon_gesture_2_2, R.mipmap.icon_gesture_2_3, R.mipmap.icon_gesture_2_4},
            {R.mipmap.icon_gesture_3_1, R.mipmap.icon_gesture_3_2, R.mipmap.icon_gesture_3_3, R.mipmap.icon_gesture_3_4}
    };
    private RecyclerView rvList;
    private final List<SingData> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // Defaults to category 0 when the extra is absent.
        int type = getIntent().getIntExtra("GestureActivity", 0);
        setTitle(titles[type]);
        // Cleared so that running setData again does not duplicate the items.
        list.clear();
        for (int i = 0; i < names[type].length; i++) {
            SingData data = new SingData();
            data.setPictureName(names[type][i]);
            data.setPictureAddr("android.resource://" + getPackageName() + "/" + pictures[type][i]);
            list.add(data);
        }
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(new GestureAdapter(list));
    }

    @Override
    protected void setClick() {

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
