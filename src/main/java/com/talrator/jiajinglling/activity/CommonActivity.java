/*
 * Shows one image with a title, picked by the TYPE int extra. setView finds the image view, and
 * setData maps the extra to a title and a mipmap through show. The placement, scenario and
 * isShowAd hooks use the same 热启动开屏1 key as AboutActivity.
 */
package com.talrator.jiajinglling.activity;

import android.widget.ImageView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;

/**
 * One picture article of the 科目二 / 科目三 pages, chosen by the "TYPE" extra (5, 6, 20..35, 201).
 */
public class CommonActivity extends BaseActivity {

    private ImageView ivCommon;

    @Override
    protected int setLayout() {
        return R.layout.activity_common;
    }

    @Override
    protected void setView() {
        setBack();
        ivCommon = fvbi(R.id.iv_common);
    }

    @Override
    protected void setData() {
        // A missing extra gives 0, and 0 or any unlisted value matches no case, so no title or
        // image is set here and the layout's own content stays.
        switch (getIntent().getIntExtra("TYPE", 0)) {
            case 5:
                // For 5, 6 and 201 the image names do not follow the type: they use icon_ke_11,
                // icon_ke_12 and icon_ke_13, while 20 to 35 use the matching icon_ke_20 to
                // icon_ke_35.
                show("科目二考试技巧", R.mipmap.icon_ke_11);
                break;
            case 6:
                show("科目三考试技巧", R.mipmap.icon_ke_12);
                break;
            case 201:
                show("科目二准备阶段", R.mipmap.icon_ke_13);
                break;
            case 20:
                show("科目二考试流程", R.mipmap.icon_ke_20);
                break;
            // For example, TYPE 21 sets the title 倒车入库 and the image icon_ke_21.
            case 21:
                show("倒车入库", R.mipmap.icon_ke_21);
                break;
            case 22:
                show("侧方停车", R.mipmap.icon_ke_22);
                break;
            case 23:
                show("坡道定点停车和起步", R.mipmap.icon_ke_23);
                break;
            case 24:
                show("直角转弯", R.mipmap.icon_ke_24);
                break;
            case 25:
                show("曲线行驶", R.mipmap.icon_ke_25);
                break;
            case 26:
                show("科目二评判标准", R.mipmap.icon_ke_26);
                break;
            case 27:
                show("科目二常见扣分项", R.mipmap.icon_ke_27);
                break;
            case 28:
                show("科目二考场须知", R.mipmap.icon_ke_28);
                break;
            case 29:
                show("科目二练车要点", R.mipmap.icon_ke_29);
                break;
            case 30:
                show("科目二易错点", R.mipmap.icon_ke_30);
                break;
            case 31:
                show("上车准备", R.mipmap.icon_ke_31);
                break;
            case 32:
                show("起步", R.mipmap.icon_ke_32);
                break;
            case 33:
                show("直线行驶", R.mipmap.icon_ke_33);
                break;
            case 34:
                show("变更车道", R.mipmap.icon_ke_34);
                break;
            case 35:
                show("靠边停车", R.mipmap.icon_ke_35);
                break;
        }
    }

    /**
     * Sets the screen title with setTitle and replaces the image; needs ivCommon, which setView
     * assigns.
     */
    private void show(String title, int res) {
        setTitle(title);
        ivCommon.setImageResource(res);
    }

    @Override
    protected void setClick() {

    }

    /**
     * Uses the same key for the placement, the scenario and the show check.
     */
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
