/*
 * Hosts the app's main screen: a four-tab bottom bar plus a center button, with a newbie guide
 * overlay drawn over it. On first launch it downloads the question bank in two chained requests
 * and saves each row locally. It also checks for app updates, loads the member product list, and
 * shows interstitial ads on tab switches and on return from secondary screens. State shared
 * between calls includes the guide step `curNewbie` (persisted as "curNewbie"), the download flag
 * "isDownlaodData1", and the index-0 `ThirdFragment` that several methods cast and call.
 */
package com.talrator.jiajinglling.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.WebAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.SniperTargetAppUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.MineFragment;
import com.talrator.jiajinglling.fragment.RankFragment;
import com.talrator.jiajinglling.fragment.RealFragment;
import com.talrator.jiajinglling.fragment.StudyRounderFragment;
import com.talrator.jiajinglling.fragment.ThirdFragment;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.EventNewBie;
import com.talrator.jiajinglling.model.EventType;
import com.talrator.jiajinglling.model.EventType1;
import com.talrator.jiajinglling.model.EventTypeData;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.QuestionModel;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MainActivity extends BaseActivity {
    private EasyNavigationBar navigationBar;
    private WebView webView;
    private ImageView imgWebView;
    /**
     * Index i of `tabText`, `normalIcon`, `selectIcon` and `fragments` all describe the same tab,
     * so reordering one array means reordering the others and the `fragments.add` calls in
     * `setData`.
     */
    private final String[] tabText = {"学习考试", "真实考场", "驾校排行", "我的"};
    private final int[] normalIcon = {R.mipmap.icon_study_normal, R.mipmap.icon_real_normal, R.mipmap.icon_rank_normal, R.mipmap.icon_mine_normal};
    private final int[] selectIcon = {R.mipmap.icon_study_select, R.mipmap.icon_real_select, R.mipmap.icon_rank_select, R.mipmap.icon_mine_select};
    /**
     * Index 0 is cast to `ThirdFragment` in the tab listener, the guide click handler,
     * `setThirdFragmentItem` and `initNewbie`, so it must stay a `ThirdFragment`.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Full-screen guide overlay; each step swaps its background image, and a click on it advances
     * the guide.
     */
    private FrameLayout fl;
    /**
     * Guide step: 1 to 3 show the matching guide image and 4 is the last step. `initNewbie`
     * reloads it from "curNewbie", and `setClick` writes it back.
     */
    int curNewbie = 1;


    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.navigationBar);
        webView = fvbi(R.id.webview);
        imgWebView = fvbi(R.id.img_start_webView);
        fl = fvbi(R.id.fl);
    }



    @Override
    protected void setData() {
        SniperTargetAppUtils.Companion.getInstance().reportApproveAppName();
        update();
        LogUtils.e("awa"+JyUtil.INSTANCE.getToken());
        // The flag is only set once both question requests succeed, so rows left by an earlier
        // unfinished download are deleted here before `getBaseData1` fetches them again.
        boolean isDownlaodData1 = (boolean) SPUtils.getParam("isDownlaodData1",false);
        if(!isDownlaodData1){
            LitePal.deleteAll(QuestionData.class);
        }
        // Does nothing once the download flag is set; otherwise it starts the type_6 then type_5
        // chain.
        getBaseData1("type_6");
        getProduct();
        // Both callbacks return null, so this call only triggers the member-info load and reacts
        // to neither outcome.
        JyUtil.INSTANCE.getMemberInfo(this, () -> {
            return null;
        }, () ->{
            return null;
        });
        // The entry image is shown only when `entranceSwitch` is 1. With no promote data, the
        // image keeps its layout visibility.
        if (CApplication.getInstance().getPromoteWebData()!=null){
            int entranceSwitch = CApplication.getInstance().getPromoteWebData().getEntranceSwitch();
            if (entranceSwitch == 1) {
                ImageLoaderManager.loadImage(mContext, CApplication.getInstance().getPromoteWebData().getPhoto(), imgWebView);
                imgWebView.setVisibility(View.VISIBLE);
            } else {
                imgWebView.setVisibility(View.GONE);
            }
        }


        // The order here fixes which page each tab opens and must match `tabText` and the icon
        // arrays.
        fragments.add(new ThirdFragment());
        fragments.add(new RealFragment());
        fragments.add(new RankFragment());
        fragments.add(new MineFragment());
        // Center button view, passed to `addCustomView`; its GIF is loaded only when the SDK
        // switch is on, otherwise the image keeps the layout's content.
        final View view = LayoutInflater.from(this).inflate(R.layout.custom_add_view, null);
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.iv);
            if (CApplication.getInstance().isSDKOpen()){
                Glide.with(view.getContext())
                        .asGif()
                        .load(R.drawable.center_car)
                        .into(imageView);
            }

        }

        navigationBar.titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .canScroll(false)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .addCustomView(view)
                .setMsgPointColor(Color.parseColor("#FF8787"))
                .mode(2)
                .selectTextColor(Color.parseColor("#0994F3"))
                .normalTextColor(Color.parseColor("#7F8492"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int i) {
                        // Selecting the first tab asks its page to refresh via `initTeam`. An
                        // interstitial is then requested on every tab selection, whichever tab it
                        // is.
                        if (i == 0) {
                            ((ThirdFragment) fragments.get(0)).initTeam();
                        }
                        AdJyUtils.INSTANCE.showInsert(MainActivity.this,"插屏");

                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int i) {
                        return false;
                    }
                })
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {

                        // The center button opens `WelfareActivity` only when the SDK switch is
                        // on; otherwise a tap does nothing.
                        if (CApplication.getInstance().isSDKOpen()) {
                            toClass(WelfareActivity.class);
                        }
                        return false;
                    }
                })
                .build();

    }

    /**
     * First half of the question download: requests one page of up to 5000 type_6 questions, saves
     * each row, then chains to `getBaseData4`. The progress dialog stays open across both requests
     * and is closed by an error, by an empty result, or at the end of `getBaseData4`. The done
     * flag is not set here, so a failure in the second request leaves the download to be redone on
     * the next launch.
     */
    private void getBaseData1(String type) {
        boolean isDownlaodData = (boolean) SPUtils.getParam("isDownlaodData1",false);
        if(!isDownlaodData){
            showDialog("提示","获取基础数据中，请稍后...");
            // 查询题目
            Map<String, Object> headers = new HashMap<>();
            headers.put("pageNum", "1");
            headers.put("pageSize", "5000");
            headers.put("type", type);
            HttpBuiler.getBuilder("https://api.example/yg-api/app/newDriving/getQuestions", headers).build()
                    .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissmiss();
                            ToastUtil.showShortToast("获取题库失败");
                        }

                        @Override
                        public void onResponse(QuestionModel response, int id) {
                            ConvertUtil<List<QuestionData>> convertUtil = new ConvertUtil<>(mContext);
                            List<QuestionData> result = convertUtil.convert(response);
                            // A null or empty list is treated like a network error: the dialog
                            // closes, a toast is shown, and the type_5 request is not made.
                            if (result != null && result.size() > 0) {
                                for(QuestionData tmp : result){
                                    tmp.save();
                                }

                                getBaseData4("type_5");

                            } else {
                                dissmiss();
                                ToastUtil.showShortToast("获取题库失败");
                            }
                        }
                    });
        }

    }

    /**
     * Second half of the download, fetching the type_5 questions. Only a non-empty result marks
     * the download done. An empty result still closes the dialog, but shows no toast and sets no
     * flag, so the next launch deletes and refetches everything.
     */
    private void getBaseData4(String type) {
        // 查询题目
        Map<String, Object> headers = new HashMap<>();
        headers.put("pageNum", "1");
        headers.put("pageSize", "5000");
        headers.put("type", type);
        HttpBuiler.getBuilder("https://api.example/yg-api/app/newDriving/getQuestions", headers).build()
                .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("获取题库失败");
                    }

                    @Override
                    public void onResponse(QuestionModel response, int id) {
                        ConvertUtil<List<QuestionData>> convertUtil = new ConvertUtil<>(mContext);
                        List<QuestionData> result = convertUtil.convert(response);
                        if (result != null && result.size() > 0) {
                            // Both flags are written before the rows are saved. After this,
                            // `setData` no longer deletes questions and `getBaseData1` no longer
                            // requests.
                            SPUtils.setParam("isDownlaodData1",true);
                            SPUtils.setParam("isDownlaodDataNew",true);
                            for(QuestionData tmp : result){
                                tmp.save();
                            }
                            // Posted after every row is saved, so subscribers reading the question
                            // table see the full set.
                            EventBus.getDefault().post(new EventType1());

                        }
                        dissmiss();
                    }
                });
    }

    @Override
    protected void setClick() {
        // Each click on the overlay at steps 1 to 3 increments and persists the step, and posts
        // `EventNewBie` with the step just finished. The next image appears 500 ms later. For
        // example, at step 1 it stores 2, posts `EventNewBie(1)`, then shows `icon_newbie_2`. At
        // step 4 the step is not incremented: the overlay hides after 500 ms and the discount
        // dialog opens.
        fvbi(R.id.fl).setOnClickListener(v->{
            if (curNewbie==1){
                curNewbie++;
                SPUtils.setParam("curNewbie",curNewbie);
                EventBus.getDefault().post(new EventNewBie(1));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fl.setBackgroundResource(R.mipmap.icon_newbie_2);
                    }
                },500);
            }else if (curNewbie==2){
                curNewbie++;
                SPUtils.setParam("curNewbie",curNewbie);
                EventBus.getDefault().post(new EventNewBie(2));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fl.setBackgroundResource(R.mipmap.icon_newbie_3);
                    }
                },500);
            }else if (curNewbie==3){
                curNewbie++;
                EventBus.getDefault().post(new EventNewBie(3));
                SPUtils.setParam("curNewbie",curNewbie);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fl.setBackgroundResource(R.mipmap.icon_newbie_4);
                    }
                },500);
            }else if (curNewbie==4){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fl.setVisibility(View.GONE);
                    }
                },500);
                showDisaccountDialog();
            }

            // Runs after every overlay click, at any step, so the first page rechecks its treasure
            // state.
            ThirdFragment thirdFragment = (ThirdFragment) fragments.get(0);
            if (thirdFragment != null){
                thirdFragment.checkTreasure();
            }



        });

        // The jump control acts like a step-3 click when the guide is at step 3. At any other step
        // it hides the overlay and stores the step unchanged, so the next `initNewbie` shows that
        // same step again (for example, skipping at 2 brings back `icon_newbie_2`).
        fvbi(R.id.view_jump).setOnClickListener(v->{
            if (curNewbie==3){
                curNewbie++;
                EventBus.getDefault().post(new EventNewBie(3));
                SPUtils.setParam("curNewbie",curNewbie);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fl.setBackgroundResource(R.mipmap.icon_newbie_4);
                    }
                },500);
            }else {
                fl.setVisibility(View.GONE);
                SPUtils.setParam("curNewbie",curNewbie);
            }
        });

        // Cancel hides the overlay and stores the unchanged step, so the guide reappears at that
        // step on the next `initNewbie` unless it had reached 4.
        fvbi(R.id.view_cancel).setOnClickListener(v->{
            fl.setVisibility(View.GONE);
            SPUtils.setParam("curNewbie",curNewbie);
        });
    }



    /**
     * `getPlacementId`, `getScenarioId` and `isShowAd` all look up the same hot-start splash key,
     * so its placement, scene and on/off switch stay consistent.
     */
    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }
    @Override
    protected String getScenarioId(){
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }
    @Override
    protected boolean isShowAd(){
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The web ad view is set up again on every resume while `mediaSwitch` is 1, using the
        // promote link and the app and channel ids.
        if (CApplication.getInstance().getPromoteWebData()!=null){
            int mediaSwitch = CApplication.getInstance().getPromoteWebData().getMediaSwitch();
            if (mediaSwitch == 1) {
                WebAdUtil.getInstance().initWebView(webView, mContext, new DisplayMetrics(), CApplication.getInstance().getPromoteWebData().getPutLink(), getString(R.string.appId_keyForWebView), CApplication.getInstance().channel, getString(R.string.jyId_keyForWebView));
            }
        }

        // The flag is cleared at once so a later resume is not treated as another return. If
        // `isVipBack` is set, it is cleared and `EventType` is posted whether or not the user is a
        // member. Only a non-member with `isVipBack` unset gets an interstitial, which is shown as
        // soon as it loads. A member without `isVipBack` gets nothing.
        if (AdJyUtils.INSTANCE.getBackFromSec()){
            Log.e("jy","二级界面回来,包括从VIP界面回来");
            AdJyUtils.INSTANCE.setBackFromSec(false);
            if (CApplication.getInstance().getIsVip()){
                Log.e("jy","开通了vip");
                if (CApplication.getInstance().isVipBack){
                    Log.e("jy","如果看了激励视频,跳转对应界面");
                    CApplication.getInstance().isVipBack = false;
                    EventBus.getDefault().post(new EventType());
                }
            }else {
                Log.e("jy","没开,归为从二级界面返回弹插屏");
                if (CApplication.getInstance().isVipBack){
                    Log.e("jy","如果看了激励视频,跳转对应界面");
                    CApplication.getInstance().isVipBack = false;
                    EventBus.getDefault().post(new EventType());
                }else {
                    Log.e("jy","弹插屏");
                    InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {

                        @Override
                        public void adClose() {
                            LogUtils.e("adClose:");
                            Log.e("jy","弹插屏 adClose");
                        }

                        @Override
                        public void adLoaded() {
                            Log.e("interstitial2", "3");
                            InterstitialAdUtil.getInstance().showAd();
                            AdJyUtils.INSTANCE.setBackFromSec(false);
                            LogUtils.e("adLoaded:");
                            Log.e("jy","弹插屏 adLoaded");
                        }

                        @Override
                        public void adLoadFail(AdError adError) {
                            LogUtils.e("adLoadFail:");
                            Log.e("jy","弹插屏 adLoadFail");
                        }
                    });
                }
            }

        }else {
            Log.e("jy","不是二级界面回来");
        }
    }

    /**
     * Sends the app id, channel, package name and version to the promote endpoint. An `isForce` of
     * 0 or 1 opens `UpdateDialog`; any other value, a null value or a request error shows nothing.
     */
    private void update() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("appId", getString(R.string.appId_keyForWebView));
        headers.put("channelCode", CApplication.getInstance().channel);
        headers.put("packageName", PackageUtils.getPackageName(mContext));
        headers.put("appVersion", CApplication.getInstance().getVersion());
        HttpBuiler.getBuilder("https://api.example/yg-api/app/promote/getPromote", headers).build().execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(UpdateModel response, int id) {
                ConvertUtil<UpdateData> convertUtil = new ConvertUtil<>(mContext);
                UpdateData convert = convertUtil.convert(response);
                if (convert != null && convert.getIsForce() != null) {
                    int isForce = convert.getIsForce();
                    switch (isForce) {
                        case 0:
                        case 1:
                            new UpdateDialog(mContext, convert, new UpdateListener() {
                                @Override
                                public void update() {
                                    // The update button opens the returned URL with `ACTION_VIEW`;
                                    // the exit button closes the whole app through `AppManager`.
                                    Uri uri = Uri.parse(convert.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void exit() {
                                    AppManager.getInstance().appExit();
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).show();
                            break;
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {


            }
        });
    }


    /**
     * Back press asks for confirmation first: a press more than `duration` ms after the stored
     * time shows a toast and records the time, while a press within it finishes the activity.
     * `mExitTime` starts at 0, so the first press always toasts. A second press 2000 ms later is
     * within 3000, so it exits.
     */
    protected void exitWithTips() {

        if (System.currentTimeMillis() - mExitTime > duration) {
            ToastUtil.showShortToast("再次返回退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Time of the last back press that showed the exit toast.
     */
    private long mExitTime;
    /**两次点击退出之间时间间隔，退出标示*/
    private long duration = 3000;

    /**
     * Switches the bottom bar to the tab at `index`, using the same order as `tabText`.
     */
    public void setCurrentItem(int index) {
        navigationBar.selectTab(index, true);
    }

    /**
     * Always selects the first tab, then forwards the sub-page index and banner-ad flag to its
     * `ThirdFragment`.
     */
    public void setThirdFragmentItem(int index,boolean showBannerAd) {
        navigationBar.selectTab(0, true);
        ThirdFragment thirdFragment = (ThirdFragment) fragments.get(0);
        if (thirdFragment != null) {
            thirdFragment.setCurrentItem(index,showBannerAd);
        }
    }

    /**
     * Selects the third tab, and passes `index` on only when that page is a
     * `StudyRounderFragment`.
     */
    public void setRounderItem(int index) {
        navigationBar.selectTab(2, true);
        if (fragments.get(2) instanceof StudyRounderFragment) {
            ((StudyRounderFragment) fragments.get(2)).setItem(index);
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs and their pages are built anew and kept in lists; restored copies would lack
        // what their constructors were given.
        super.onCreate(null);
        // Registered here and unregistered in `onDestroy`, so `onMessageEvent` only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only subject 66 is handled; it switches to the second tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTypeData event) {
        if (event.getSubject() == 66) {
            setCurrentItem(1);
        }
    }


    /**
     * Routes the back key through `exitWithTips` instead of closing the activity at once.
     */
    @Override
    public void onBackPressed() {
        exitWithTips();
    }



    //初始化新手引导
    public void initNewbie(){
        // The product list is refreshed even when the guide is skipped. The early return happens
        // only when the SDK switch is off and the user is a member. The stored step defaults to
        // the current field value. `checkTreasure` runs after a 500 ms delay, and the overlay
        // shows the image for steps 1 to 3 or stays hidden at step 4 and beyond.
        getProduct();
        if (!CApplication.getInstance().isSDKOpen() && CApplication.getInstance().getIsVip()) return;
        curNewbie = (int) SPUtils.getParam("curNewbie",curNewbie);
        ThirdFragment thirdFragment = (ThirdFragment) fragments.get(0);
        if (thirdFragment != null){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    thirdFragment.checkTreasure();
                }
            },500);
        }

        //只有四次
        if (curNewbie<4){
            if (curNewbie==1){
                fl.setBackgroundResource(R.mipmap.icon_newbie_1);
            }else if(curNewbie==2){
                fl.setBackgroundResource(R.mipmap.icon_newbie_2);
            }else if (curNewbie==3){
                fl.setBackgroundResource(R.mipmap.icon_newbie_3);
            }
            fl.setVisibility(View.VISIBLE);
        }else {
            fl.setVisibility(View.GONE);
        }
    }



    /**
     * Posts the package name as JSON and scans the returned products for the first one named
     * "终身会员". That product is marked checked, and stored with its price on the application. With
     * no match, a null list or a request error, the stored values are left as they were.
     */
    private void getProduct(){
        VipRo vipRo = new VipRo();
        vipRo.setPackageName(PackageUtils.getPackageName(mContext));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getProductList").content(new Gson().toJson(vipRo)).build().execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }


            @Override
            public void onResponse(VipModel response, int id) {
                ConvertUtil<List<VipData>> convertUtil = new ConvertUtil<>(mContext);
                List<VipData> convert = (List<VipData>) convertUtil.convert(response);
                if (convert != null) {
                    for (VipData tmp : convert) {
                        if (tmp.getProductName().equals("终身会员")) {
                            tmp.setCheck(true);
                            CApplication.getInstance().allVipData = tmp;
                            CApplication.getInstance().vipMoney = tmp.getProductPrice();
                            break;
                        }
                    }
                }
            }
        });
    }
}
