/*
 * Shows a three-step onboarding guide by swapping the background image of one frame on each Next
 * press, then records that the guide was seen and moves on to MainActivity. The press counter is
 * the only state, and the ad hooks return whatever CApplication maps to one fixed key.
 */
package com.talrator.jiajinglling.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.R;

public class GuideActivity extends BaseActivity
{
    /**
     * Counts Next presses: values 0 to 2 pick the next image, and 3 or more finish the guide.
     */
    private int postion = 0;
    @Override
    protected void setView()
    {
        btnNext = fvbi(R.id.btn_guide_next);
        fl = fvbi(R.id.fl);
    }

    private FrameLayout fl;
    private Button btnNext;

    @Override
    protected void setData()
    {

    }

    @Override
    protected void setClick()
    {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Example: the fourth press finds postion at 3, so the else branch saves isGuide
                // as true, opens MainActivity and closes this screen.
                if (postion == 0) {
                    postion += 1;
                    fl.setBackgroundResource(R.mipmap.guid_12);
                } else if (postion == 1) {
                    postion += 1;
                    fl.setBackgroundResource(R.mipmap.guid_13);
                } else if (postion == 2) {
                    postion += 1;
                    fl.setBackgroundResource(R.mipmap.guid_14);
                } else {
                    SPUtils.setParam("isGuide",true);
                    toClass(MainActivity.class);
                    onBackPressed();
                }
            }
        });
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

    @Override
    protected int setLayout()
    {
        return R.layout.activity_guide;
    }
}
