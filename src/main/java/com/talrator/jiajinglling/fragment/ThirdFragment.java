/*
 * Hosts a four-page exam-subject pager with tabs, plus team, promo and treasure widgets around it,
 * and ties the first selection of each tab to an interstitial ad. initView binds the views,
 * initData builds the pager, and initClick wires the panels. onResume refreshes the team card, the
 * VIP-dependent container fll and the chunjing button, in that order. VIP state comes from a
 * network call that both toggles fll and writes the isVip preference, then re-runs initChunJing.
 * The fragment subscribes to EventBus from onCreate to onDestroy, and onDestroy also cancels any
 * running treasure shake.
 */
package com.talrator.jiajinglling.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.EventData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.HandselActivity;
import com.talrator.jiajinglling.activity.MainActivity;
import com.talrator.jiajinglling.activity.TeamActivity;
import com.talrator.jiajinglling.activity.TeamDetailActivity;
import com.talrator.jiajinglling.jy.AdJyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdFragment extends BaseFragment {


    private TabLayout tlTitle;
    private ViewPager vpContent;
    private ObjectAnimator scaleUpX; // 放大 X 轴
    private ObjectAnimator scaleUpY;
    private TextView tvTeamTitle;
    private TextView tvTeamContent;
    private FrameLayout llTeam;
    private LinearLayout llTeamKong;
    private ImageView ivCar;
    private ImageView iv_treasure;
    /**
     * Kept in fields, unlike the SubjectFragment pages, so setUserVisibleHint can refresh their
     * native content and setCurrentItem can scroll ke2.
     */
    private KeFragment ke2;
    private KeFragment ke3;
    private ImageView iv_treasure_s;
    private FrameLayout fll;
    private ImageView chunjing;
    /**
     * Holds the running treasure shake so a later startRepeatShakeAndScale call or onDestroy can
     * cancel it.
     */
    private AnimatorSet shakeSet;

    /**
     * Binds every view field by id. The later methods use these fields without null checks, so
     * they rely on this having run first.
     */
    @Override
    protected void initView() {

        tlTitle = fvbi(R.id.tl_title);
        vpContent = fvbi(R.id.vp_content);
        tvTeamTitle = fvbi(R.id.tv_team_title);
        tvTeamContent = fvbi(R.id.tv_team_content);
        llTeam = fvbi(R.id.ll_team);
        llTeamKong = fvbi(R.id.ll_team_kong);
        ivCar = fvbi(R.id.iv_car);
        iv_treasure = fvbi(R.id.iv_treasure);
        iv_treasure_s = fvbi(R.id.iv_treasure_s);
        fll = fvbi(R.id.fll);
        chunjing = fvbi(R.id.chunjing);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_third;
    }


    @Override
    protected void initData() {

        // Page order fixes the pager indexes: 0 and 3 are SubjectFragment pages, 1 is ke2 and 2 is
        // ke3, which setCurrentItem relies on when it scrolls ke2.
        ke2 = new KeFragment(2);
        ke3 = new KeFragment(3);
        List<Fragment> list = new ArrayList<>();
        list.add(new SubjectFragment(1));
        list.add(ke2);
        list.add(ke3);
        list.add(new SubjectFragment(4));
        List<String> titles = new ArrayList<>();
        titles.add("科目一");//科目一
        titles.add("科目二");//科目二
        titles.add("科目三");//科目三
        titles.add("科目四");//科目四
        // Titles are passed to the adapter in the same order as the pages, one per page.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(adapter);

        tlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.view;
                // The selected tab gets the highlight drawable, and onTabUnselected clears it back
                // to null, so only one tab is highlighted at a time.
                view.setBackground(getResources().getDrawable(R.mipmap.icon_bg_tab_1));
                // Each tab shows its interstitial at most once per flag. The flags live on the
                // application object, not on this fragment, and nothing here resets them, so a
                // recreated fragment does not show them again.
                switch (tlTitle.getSelectedTabPosition()) {
                    case 0:
                        if (!CApplication.getInstance().isT1Showed) {
                            // Tab 0 uses the placement "自然量插屏" when either isNature or isScanLocal
                            // is true, and otherwise the same "插屏" placement as the other tabs.
                            String interPlaceName = CApplication.getInstance().isNature||CApplication.getInstance().isScanLocal?"自然量插屏":"插屏";
                            Log.e("aass","CApplication.getInstance().isNature: "+CApplication.getInstance().isNature);
                            Log.e("aass","CApplication.getInstance().isScanLocal: "+CApplication.getInstance().isScanLocal);
                            Log.e("aass","首页插屏interPlaceName: "+interPlaceName);
                            AdJyUtils.INSTANCE.showInsert(requireActivity(), interPlaceName);
                            CApplication.getInstance().isT1Showed = true;
                        }
                        break;
                    case 1:
                        if (!CApplication.getInstance().isT2Showed) {
                            AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
                            CApplication.getInstance().isT2Showed = true;
                        }
                        break;
                    case 2:
                        if (!CApplication.getInstance().isT3Showed) {
                            AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
                            CApplication.getInstance().isT3Showed = true;
                        }
                        break;
                    case 3:
                        if (!CApplication.getInstance().isT4Showed) {
                            AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
                            CApplication.getInstance().isT4Showed = true;
                        }
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.view;
                view.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tlTitle.setupWithViewPager(vpContent);
    }

    /**
     * Pulses llTeam from 90% to full size over 1000 ms, then reverses, forever. X and Y are
     * separate animators started back to back so they stay in step.
     */
    private void startAnim() {
        scaleUpX = ObjectAnimator.ofFloat(llTeam, "scaleX", 0.9f, 1.0f);
        scaleUpY = ObjectAnimator.ofFloat(llTeam, "scaleY", 0.9f, 1.0f);
        scaleUpX.setRepeatCount(ValueAnimator.INFINITE);
        scaleUpX.setRepeatMode(ValueAnimator.REVERSE);
        scaleUpX.setDuration(1000);
        scaleUpY.setRepeatCount(ValueAnimator.INFINITE);
        scaleUpY.setRepeatMode(ValueAnimator.REVERSE);
        scaleUpY.setDuration(1000);
        scaleUpX.start();
        scaleUpY.start();
    }

    @Override
    protected void initClick() {
        fvbi(R.id.chunjing).setOnClickListener(r -> {
            toClass(HandselActivity.class);
        });
        // Routing: with no token, or with a token but no team, it opens TeamActivity, and only a
        // user in a team gets TeamDetailActivity. setBackFromSec(true) is set after the launch in
        // every branch.
        fvbi(R.id.ll_team).setOnClickListener(v -> {
            LogUtils.e("sss:" + JyUtil.INSTANCE.isCheeseTeam() + "      , id:" + JyUtil.INSTANCE.getTeamId());
            if (JyUtil.INSTANCE.getToken().isEmpty()) {
                startActivity(new Intent(requireActivity(), TeamActivity.class));
            } else {
                if (!JyUtil.INSTANCE.isCheeseTeam()) {
                    startActivity(new Intent(requireActivity(), TeamActivity.class));
                } else {
                    startActivity(new Intent(requireActivity(), TeamDetailActivity.class));
                }
            }
            AdJyUtils.INSTANCE.setBackFromSec(true);
        });
        // Same routing as the ll_team handler, so whichever of the two panels initTeam shows
        // behaves the same.
        fvbi(R.id.ll_team_kong).setOnClickListener(v -> {
            LogUtils.e("sss:" + JyUtil.INSTANCE.isCheeseTeam() + "      , id:" + JyUtil.INSTANCE.getTeamId());
            if (JyUtil.INSTANCE.getToken().isEmpty()) {
                startActivity(new Intent(requireActivity(), TeamActivity.class));
            } else {
                if (!JyUtil.INSTANCE.isCheeseTeam()) {
                    startActivity(new Intent(requireActivity(), TeamActivity.class));
                } else {
                    startActivity(new Intent(requireActivity(), TeamDetailActivity.class));
                }
            }
            AdJyUtils.INSTANCE.setBackFromSec(true);
        });
        fvbi(R.id.iv_treasure_s).setOnClickListener(r -> {

            // curNewbie defaults to 1. Steps 1 to 3 restart the newbie flow and step 4 or higher
            // opens the discount dialog. The host must be a MainActivity for the cast, and the
            // null check covers a fragment that is no longer attached.
            int stap = (int) SPUtils.getParam("curNewbie", 1);
            if (stap < 4) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.initNewbie();
                }
            } else {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.showDisaccountDialog();
                }
            }
        });
    }

    /**
     * The team photo alone decides the layout: an empty photo shows the placeholder panel, and
     * otherwise the card is filled with the circular photo, name and slogan. Runs on every resume
     * and on every EventData event.
     */
    public void initTeam() {
        if (JyUtil.INSTANCE.getTeamPhoto().isEmpty()) {
            llTeamKong.setVisibility(View.VISIBLE);
            llTeam.setVisibility(View.GONE);
        } else {
            llTeamKong.setVisibility(View.GONE);
            llTeam.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadCircleImage(requireContext(),JyUtil.INSTANCE.getTeamPhoto(), ivCar);
            tvTeamTitle.setText(JyUtil.INSTANCE.getTeamName());
            tvTeamContent.setText(JyUtil.INSTANCE.getTeamSlogan());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the whole
        // fragment lifetime, not just while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initChunJing runs here with the current VIP flag and runs again after getVipInfo's
        // response arrives.
        initTeam();
        getVipInfo();
        initChunJing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shakeSet != null) {
            shakeSet.cancel();
        }
    }

    /**
     * Any EventData, whatever its contents, re-reads the team info on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        initTeam();
    }

    /**
     * Skips the refresh on the first visible hint. For example, the first call with true only
     * clears this flag, while later true calls do the refresh. Calls with false never touch it.
     */
    boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirst) {
                if (ke2 != null) {
                    ke2.initNative();
                }
                if (ke3 != null) {
                    ke3.initNative();
                }
                // fll is hidden only for a logged-in user whose application-level VIP flag is
                // true. A missing token or a non-VIP user shows it.
                String token = SPUtils.getParam("token", "").toString();
                if (token.isEmpty()) {
                    fll.setVisibility(View.VISIBLE);
                } else {
                    if (CApplication.getInstance().getIsVip()) {
                        fll.setVisibility(View.GONE);
                    }else {
                        fll.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                isFirst = false;
            }

        }
    }

    /**
     * index must be 0 to 3, because getTabAt returns null for any other index and select() would
     * then throw. isNext scrolls ke2 to its bottom whatever index is chosen.
     */
    public void setCurrentItem(int index,boolean isNext) {
        tlTitle.getTabAt(index).select();
        vpContent.setCurrentItem(index);
        if (isNext){
            ke2.setToBottom();
        }
    }

    /**
     * Maps the newbie step 1 to 4 to the matching treasure image, and any other value leaves the
     * image unchanged. Only step 4 starts the shake, and it shakes iv_treasure_s, not iv_treasure.
     */
    public void checkTreasure() {
        int stap = (int) SPUtils.getParam("curNewbie", 1);
        switch (stap) {
            case 1://引导我一
                iv_treasure.setImageResource(R.mipmap.icon_treasure_1);
                break;
            case 2://引导我二
                iv_treasure.setImageResource(R.mipmap.icon_treasure_2);
                break;
            case 3://引导我三
                iv_treasure.setImageResource(R.mipmap.icon_treasure_3);
                break;
            case 4://引导我四
                iv_treasure.setImageResource(R.mipmap.icon_treasure_4);
                startRepeatShakeAndScale(iv_treasure_s);
                break;
            default:
                break;
        }
    }

    /**
     * Each 1000 ms cycle scales the view up to 1.2 and back while it wobbles sideways by 10, 8 and
     * 5 pixels in shrinking steps, ending at 0. The cycle repeats with restart mode, so each pass
     * begins again from 1.0 and 0.
     */
    public void startRepeatShakeAndScale(ImageView imageView) {
        // 创建缩放动画
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator shakeAnimY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.2f, 1.0f);
        // 创建震动动画（左右轻微晃动）
        ObjectAnimator shakeAnimX = ObjectAnimator.ofFloat(imageView, "translationX", 0f, 10f, -10f, 8f, -8f, 5f, -5f, 0f);
        shakeAnim.setDuration(1000);
        shakeAnimY.setDuration(1000);
        shakeAnimX.setDuration(1000);

        // 循环动画
        shakeAnim.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimY.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimX.setRepeatCount(ValueAnimator.INFINITE);
        // One shake at a time: a second call replaces the first.
        if (shakeSet != null) {
            shakeSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(shakeAnim, shakeAnimY, shakeAnimX);
        animatorSet.start();
        shakeSet = animatorSet;
    }


    /**
     * Without a token it shows fll and returns at once, before any request, so the isVip
     * preference and chunjing are left as they were.
     */
    public void getVipInfo() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            fll.setVisibility(View.VISIBLE);
            return;
        }
        HttpBuiler
                .postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(UserVipModel obj, int id) {
                        dissmiss();
                        UserVipData data = (UserVipData) new ConvertUtil<UserVipData>(mContext).convert(obj);
                        if (data != null) {
                            // A response with data but an end time that is null, empty or at most
                            // ten characters changes neither the preference nor fll. Only a longer
                            // end time lets status decide, where 1 means VIP and anything else
                            // means not VIP.
                            if (data.getEndTime() != null && !data.getEndTime().isEmpty() && data.getEndTime().length() > 10) {
                                if (data.getStatus() == 1) {
                                    fll.setVisibility(View.GONE);
                                    SPUtils.setParam("isVip", true);
                                } else {
                                    SPUtils.setParam("isVip", false);
                                    fll.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            SPUtils.setParam("isVip", false);
                            fll.setVisibility(View.VISIBLE);
                        }
                        initChunJing();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();

                    }
                });
    }

    /**
     * Pulses chunjing between 1.0 and 1.2 scale with 800 ms per leg, reversing forever. The set is
     * not stored in a field.
     */
    private void showAnim() {
        // 创建缩放的动画属性
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(chunjing, "scaleX", 1f, 1.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(chunjing, "scaleY", 1f, 1.2f);

        // 设置动画无限循环和反转
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // 将缩放动画组合成动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * chunjing is shown only when the user is not VIP, the SDK is open and noAdvertSwitch equals
     * 1. Every other combination hides it.
     */
    private void initChunJing() {
        if (CApplication.getInstance().getIsVip()) {
            chunjing.setVisibility(View.GONE);
        } else {
            if (!CApplication.getInstance().isSDKOpen()) {
                chunjing.setVisibility(View.GONE);
            } else {
                if (CApplication.getInstance().getPromoteWebData().getNoAdvertSwitch() == 1) {
                    chunjing.setVisibility(View.VISIBLE);
                } else {
                    chunjing.setVisibility(View.GONE);
                }
            }
        }
    }
}
