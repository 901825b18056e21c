/*
 * Shows one subject's study-round page: a background image chosen by subject code, a banner, and a
 * button that leads to a practice screen or a real-exam screen. Tapping the button goes through
 * showIntersititialAd. That method either jumps at once or opens VipActivity and parks the subject
 * code in the shared CApplication.fragmentType. When an EventType later arrives on the main
 * thread, onMessageEvent reads that parked code, clears it to 0 and opens the same screen jump
 * would have opened. EventBus registration lasts from onCreate to onDestroy.
 */
package com.talrator.jiajinglling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.JXJLApplication;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.RealExamActivity;
import com.talrator.jiajinglling.activity.SRActivity;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyRounderDetailFragment extends BaseFragment {
    private FrameLayout banner;
    private ImageView iv_come, imageView;
    /**
     * Subject code from the constructor; the switches below handle 1 to 4, 11 and 14, and any
     * other value sets no image and opens nothing.
     */
    private int subject;

    public StudyRounderDetailFragment(int subject) {
        this.subject = subject;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_study_rounder_detail;
    }

    @Override
    protected void initView() {
        imageView = fvbi(R.id.iv_bg);
        iv_come = fvbi(R.id.iv_come);
        banner = fvbi(R.id.banner);
    }

    @Override
    protected void initData() {
        // Loads the banner into the container found in initView, so it relies on initView having
        // assigned banner.
        BannerAdUtil.getInstance().showAd(requireContext(), "Banner", banner);

        switch (subject) {
            case 1:
                imageView.setImageResource(R.mipmap.icon_sr_1);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_sr_2);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_sr_3);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_sr_4);
                break;
            // Codes 11 and 14 share the same background, icon_sr_5.
            case 11:
                imageView.setImageResource(R.mipmap.icon_sr_5);
                break;
            case 14:
                imageView.setImageResource(R.mipmap.icon_sr_5);
                break;
        }
    }

    @Override
    protected void initClick() {
        iv_come.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntersititialAd();
            }
        });
    }


    /**
     * Maps the subject code to a target screen: 1 to 4 open SRActivity with subject+3, so 2
     * becomes 5; 11 opens RealExamActivity with subject 1 and 14 opens it with subject 4.
     */
    private void jump() {
        switch (subject) {
            case 1:
            case 2:
            case 3:
            case 4:
                Bundle bundle = new Bundle();
                bundle.putInt("subject", subject + 3);
                toClass(SRActivity.class, bundle);
                break;
            case 11:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("subject", 1);
                toClass(RealExamActivity.class, bundle2);
                break;
            case 14:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("subject", 4);
                toClass(RealExamActivity.class, bundle3);
                break;
        }
    }

    private void showIntersititialAd() {
        // Clears the shared isBack flag on every path, before any navigation.
        JXJLApplication.getInstance().isBack = false;
        // VIP users go straight to the target screen, and so does everyone while isSDKOpen is
        // false; otherwise VipActivity is shown first.
        if (CApplication.getInstance().getIsVip()) {//是vip
            jump();
        } else {
            if (!CApplication.getInstance().isSDKOpen()) {
                jump();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
                toClass(VipActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
                // Parks this fragment's subject in the application-wide fragmentType so the
                // EventType handler can finish the jump later; the value outlives this call and is
                // read by whichever detail fragment handles the event.
                CApplication.getInstance().fragmentType = subject;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        // Acts only while getUserVisibleHint is true, and the code it reads comes from the shared
        // fragmentType, not from this fragment's own subject.
        if (getUserVisibleHint()) {
            int t = CApplication.getInstance().fragmentType;
            switch (t) {
                case 1:
                    // Each case resets fragmentType to 0 before navigating, so a repeated event
                    // finds 0, matches no case and opens nothing.
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle = new Bundle();
                    // Uses the same mapping as jump: a parked 3 opens SRActivity with subject 6.
                    bundle.putInt("subject", t + 3);
                    toClass(SRActivity.class, bundle);
                    break;
                case 2:
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("subject", t + 3);
                    toClass(SRActivity.class, bundle2);
                    break;
                case 3:
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("subject", t + 3);
                    toClass(SRActivity.class, bundle3);
                    break;
                case 4:
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("subject", t + 3);
                    toClass(SRActivity.class, bundle4);
                    break;
                case 11:
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("subject", 1);
                    toClass(RealExamActivity.class, bundle5);
                    break;
                case 14:
                    CApplication.getInstance().fragmentType = 0;
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt("subject", 4);
                    toClass(RealExamActivity.class, bundle6);
                    break;
            }

        }
    }
}
