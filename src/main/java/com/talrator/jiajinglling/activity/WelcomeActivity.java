/*
 * Runs the app's startup sequence: after a one-time privacy consent it animates a progress bar and
 * walks a chain of network requests, where each step's success callback and most error callbacks
 * start the next step. The usual order is getPromote, optionally laiyuan, getCommonList, jihuo,
 * getAliyunSdkSwitch, getAliyunTime, then initAliyunDievice and checkUserDeviceInfo when a fresh
 * device check is due, getAdInfo, scanProblem and jumpToSplash, with toMain as the exit reached
 * from many branches. Steps pass state through the CApplication singleton (oaid, channel,
 * switches, ad lists) and SPUtils keys ("isFirst", "OAID", "uploadPriceFirst", "aliyunTime").
 * Later steps read what earlier ones wrote; for example, a channel replaced in laiyuan is what
 * jihuo, checkUserDeviceInfo and getAdInfo send.
 */
package com.talrator.jiajinglling.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.LogUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.model.AdModel;
import com.calbevik.common.ad.ro.UpoloadPrice;
import com.calbevik.common.ad.util.ActiveDataUtil;
import com.calbevik.common.ad.util.CsjAdSparkUtil;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.aliyun.AliyunTime;
import com.calbevik.common.model.aliyun.AliyunTimeModel;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.commonlist.CommonModel;
import com.calbevik.common.model.jihuo.ActiveData;
import com.calbevik.common.model.jihuo.ActiveModel;
import com.calbevik.common.model.promote.PromoteModel;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ResultBase;
import com.calbevik.common.util.DeviceIdUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.SniperTargetAppUtils;
import com.calbevik.common.util.SystemUtil;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.talrator.jiajinglling.JXJLApplication;
import com.talrator.jiajinglling.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {

    /**
     * Looked up in setView and advanced by the runnable below, one step per 100 ms tick, so after
     * 5 seconds it shows 50.
     */
    private NumberProgressBar npb;
    /**
     * Incremented only by the runnable, starting from 0.
     */
    private int progress=0;
    /**
     * Created in init, so it stays null until consent is given; onDestroy checks for that before
     * removing callbacks.
     */
    private Handler handler;
    /**
     * Re-posts itself after every tick, so the progress loop keeps running until onDestroy removes
     * it.
     */
    private Runnable runnable;

    @Override
    protected boolean isShowAd() {
        // This screen returns false to the base-class hook, just as getPlacementId and
        // getScenarioId return null at the end of the class.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {
        npb=fvbi(R.id.npb_welcome);
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected void setData() {
        // The default is false, and the value becomes true only after the dialog's consent
        // callback fires, so true means consent was already given.
        boolean isFirst = (boolean) SPUtils.getParam("isFirst", false);
        if(!isFirst){
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(mContext, new PrivacyPolicyInterface() {
                @Override
                public void onPrivacyPolicy() {
                    // The flag is saved before init runs, so later launches go straight to the
                    // else branch.
                    SPUtils.setParam("isFirst",true);
                    init();
                }
            });
            privacyPolicyDialog.show();
        }else {
            init();
        }
    }

    //初始化
    private void init(){
        // The no-argument Handler binds to the looper of the calling thread, which is the thread
        // running setData or the dialog callback.
        handler=new Handler();
        runnable=new Runnable() {
            @Override
            public void run() {
                progress++;
                npb.setProgress(progress);
                // Each tick schedules the next one, so there is one tick every 100 ms with no end
                // condition here.
                handler.postDelayed(runnable,100);
            }
        };
        handler.postDelayed(runnable,100);
        JXJLApplication.getInstance().initLitePal();
        // The device id must have at least 11 characters, or substring throws
        // StringIndexOutOfBoundsException and the chain never starts.
        JXJLApplication.getInstance().setDeviceNo(DeviceIdUtil.getDeviceId(mContext).substring(0, 11));
        getPromote();
    }

    public void getPromote(){
        // The OAID arrives asynchronously, so the whole request is built inside the callback; the
        // value is also stored under "OAID" for checkUserDeviceInfo to read later.
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                CApplication.getInstance().oaid=oaid;
                Map<String, Object> map = new HashMap<>();
                map.put("appId", getResources().getString(R.string.appId));
                map.put("channelCode", CApplication.getInstance().channel);
                map.put("packageName", PackageUtils.getPackageName(mContext));
                map.put("oaid", oaid);
                SPUtils.setParam("OAID",oaid);
                LogUtils.e("oadi:" +oaid);
                // This request carries appId, channel, package name and OAID, and it decides
                // whether laiyuan runs before getCommonList.
                HttpBuiler.getBuilder("https://backend.example/yg-api/advertising/configuration/list", map)
                        .build()
                        .execute(new GenericsCallback<PromoteModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On failure laiyuan is skipped and the chain goes straight to
                                // getCommonList.
                                getCommonList();
                            }

                            @Override
                            public void onResponse(PromoteModel response, int id) {
                                PromoteWebData promoteWebData = new ConvertUtil<PromoteWebData>(mContext)
                                        .convert(response);
                                // A null conversion result is treated like an error and also
                                // continues with getCommonList.
                                if (promoteWebData!=null){
                                    CApplication.getInstance().setPromoteWebData(promoteWebData);
                                    LogUtils.e("nooo:"+CApplication.getInstance().getPromoteWebData().getNoAdvertSwitch());
                                    CApplication.getInstance().setPromoteActionLists(promoteWebData.getPromoteActionList());
                                    // laiyuan runs only when getBaiduSwitch() equals 1. It also
                                    // ends in getCommonList, so both branches reach the same next
                                    // step.
                                    if (promoteWebData.getBaiduSwitch()==1){
                                        laiyuan();
                                    }else {
                                        getCommonList();
                                    }
                                    // sendVipSwitch becomes true only for the value 1; any other
                                    // value clears it.
                                    CApplication.getInstance().sendVipSwitch=promoteWebData.getSendVipSwitch()==1;
                                }else{
                                    getCommonList();
                                }
                            }
                        });
            }
        });

    }


  /**
   * Fetches the OAID again and posts it with the package name as JSON. Unless the response message
   * equals the literal checked below, that message replaces CApplication's channel; for example, a
   * message "abc" makes "abc" the channel that later requests send.
   */
  public void laiyuan(){
      UMConfigure.getOaid(mContext, new OnGetOaidListener() {
          @Override
          public void onGetOaid(String oaid) {
              Map<String,Object> map = new HashMap<>();
              map.put("oaid", oaid);
              map.put("packageName", PackageUtils.getPackageName(WelcomeActivity.this));
              HttpBuiler.postStringBuilder("https://backend.example/yg-api/advertisementController/prefix/active")
                      .content(new Gson().toJson(map))
                      .build()
                      .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()){
                          @Override
                          public void onError(Call call, Exception e, int id) {
                              // A failed request leaves the channel unchanged and continues the
                              // chain.
                              getCommonList();
                          }
                          @Override
                          public void onResponse(PublicData response, int id) {
                              if (!"操作成功".equals(response.getMessage())){
                                  CApplication.getInstance().channel = response.getMessage();
                              }
                              // getCommonList is called whether or not the channel was replaced.
                              getCommonList();
                          }
                      });
          }
      });
  }

    /**
     * Loads the common data list for this appId into CApplication when conversion succeeds.
     * Success, a null result and an error all continue with jihuo.
     */
    private void getCommonList(){
        Map<String, Object> map = new HashMap<>();
        map.put("appId", getString(R.string.appId));
        HttpBuiler.getBuilder("https://backend.example/yg-api/app/common/list", map)
                .build()
                .execute(new GenericsCallback<CommonModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jihuo();
                    }

                    @Override
                    public void onResponse(CommonModel response, int id) {
                        final List commonList = new ConvertUtil<List<CommonData>>(mContext)
                                .convert(response);
                        if (commonList != null) {
                            CApplication.getInstance().setCommonDataList(commonList);
                        }
                        jihuo();
                    }
                });
    }

    /**
     * Sends the one-time activation upload. The "uploadPriceFirst" flag is set only in onResponse,
     * so a failed request is tried again on the next launch, while a response that converts to
     * null still sets the flag.
     */
    public void jihuo() {
        boolean uploadPriceFirst = (boolean) SPUtils.getParam("uploadPriceFirst", false);
        if (!uploadPriceFirst) {
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // The body carries OAID, the current channel (possibly replaced by laiyuan),
                    // device brand and model, app version, package name and app name.
                    UpoloadPrice upoloadPrice = new UpoloadPrice();
                    upoloadPrice.setOaid(oaid);
                    upoloadPrice.setChannel(CApplication.getInstance().channel);
                    upoloadPrice.setIphoneName(SystemUtil.getDeviceBrand());
                    upoloadPrice.setIphoneNumber(SystemUtil.getSystemModel());
                    upoloadPrice.setVersion(CApplication.getInstance().getVersion());
                    upoloadPrice.setPackageName(PackageUtils.getPackageName(WelcomeActivity.this));
                    upoloadPrice.setAppName(getString(R.string.app_name));
                    HttpBuiler.postStringBuilder("https://backend.example/yg-api/advertisementController/user/active")
                            .content(new Gson().toJson(upoloadPrice)).build()
                            .execute(new GenericsCallback<ActiveModel>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // An error skips storing activation data but still continues
                                    // the chain.
                                    getAliyunSdkSwitch();
                                }

                                @Override
                                public void onResponse(ActiveModel response, int id) {
                                    final ActiveData activeData = new ConvertUtil<ActiveData>(mContext)
                                            .convert(response);
                                    if (activeData != null) {
                                        ActiveDataUtil.getInstance().setData(activeData);
                                    }
                                    SPUtils.setParam("uploadPriceFirst", true);
                                    getAliyunSdkSwitch();
                                }
                            });
                }
            });
        } else {
            // Once the upload has succeeded on an earlier launch, this step only forwards to
            // getAliyunSdkSwitch.
            getAliyunSdkSwitch();
        }
    }

    /**
     * getBuyUser is given a Function0 callback, and the switch request runs inside invoke. A Java
     * implementation of Function0<Unit> must return a value, which is why invoke returns null.
     */
    private void getAliyunSdkSwitch() {
        //判断是否买量
        SniperTargetAppUtils.Companion.getInstance().getBuyUser(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Map<String, Object> map = new HashMap<>();
                map.put("channel", CApplication.getInstance().channel);
                map.put("version", 46);
                map.put("packageName", CApplication.getInstance().getPackageName());
                HttpBuiler.postStringBuilder("https://backend.example/yg-api/cheating/getAliyunSdkSwitch")
                        .content(new Gson().toJson(map)).build()
                        .execute(new GenericsCallback<ResultBase<Boolean>>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                toMain();
                            }

                            @Override
                            public void onResponse(ResultBase<Boolean> response, int id) {
                                // Only code 200 with data true sets isAliyunDeviceOpen and
                                // continues to getAliyunTime. Data false clears it and goes to
                                // MainActivity, and any other code goes to MainActivity without
                                // touching the flag.
                                if (response.getCode() == 200) {
                                    if ((boolean) response.getData()) {
                                        CApplication.getInstance().isAliyunDeviceOpen = true;
                                        getAliyunTime();
                                    } else {
                                        CApplication.getInstance().isAliyunDeviceOpen = false;
                                        toMain();
                                    }
                                } else {
                                    toMain();
                                }
                            }
                        });
                return null;
            }
        });
    }

    /**
     * Reads the re-check interval from the server. The first entry's dictValue is the interval in
     * hours, and an optional second entry sets vipNoticeTime from seconds to milliseconds, so "30"
     * gives 30,000. A null or empty list goes straight to MainActivity.
     */
    private void getAliyunTime() {
        HttpBuiler.getBuilder("https://backend.example/yg-api/cheating/getAliyunTime", null)
                .build()
                .execute(new GenericsCallback<AliyunTimeModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toMain();
                    }

                    @Override
                    public void onResponse(AliyunTimeModel response, int id) {
                        List<AliyunTime> aliyunTimeList = new ConvertUtil<List<AliyunTime>>(mContext).convert(response);
                        if (aliyunTimeList != null && aliyunTimeList.size() > 0) {
                            String value = aliyunTimeList.get(0).getDictValue();
                            if (aliyunTimeList.size() >= 2) {
                                CApplication.getInstance().vipNoticeTime = Integer.parseInt(aliyunTimeList.get(1).getDictValue()) * 1000;
                            }
                            if (value != null && !value.isEmpty()) {
                                // "aliyunTime" is written only by checkUserDeviceInfo when a
                                // response arrives, so 0 means no check has ever completed and a
                                // device check is forced.
                                long aliyunTime = (long) SPUtils.getParam("aliyunTime", 0l);
                                if (aliyunTime == 0l) {
                                    initAliyunDievice();
                                } else {
                                    long s = (System.currentTimeMillis() - aliyunTime);
                                    // The server value is in hours; for example "24" gives 24 * 60
                                    // * 60 * 1000 = 86,400,000 ms. The product is computed in long.
                                    long l = Integer.parseInt(value) * 60L * 60 * 1000;
                                    // Example: with "24" and a last check 10 hours ago, s is
                                    // 36,000,000, which is below 86,400,000, so the cached status
                                    // is used instead of a new check.
                                    if (s > l) {
                                        initAliyunDievice();
                                    } else {
                                        //aliyunTime 时间之内
                                        if (CApplication.getInstance().getAliyunDeviceStatus()) {
                                            toMain();
                                        } else {
                                            getAdInfo();
                                        }
                                    }
                                }
                            } else {
                                // An empty or null interval value forces a device check on every
                                // launch.
                                initAliyunDievice();
                            }
                        } else {
                            toMain();
                        }
                    }
                });
    }

    /**
     * Starts the device SDK through CApplication. Only the result code 10000 leads to a token
     * request, and any other code goes to MainActivity.
     */
    private void initAliyunDievice() {
        CApplication.getInstance().initAliyunDeivice(new AliyunDeviceListener() {
            @Override
            public void initDevice(int code) {
                if (code == 10000) {
                    // The listener's thread is not known here, so this posts to the UI thread,
                    // where the no-argument Handler below gets the main looper.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //延时四秒获取TOKEN
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getDeviceToken runs on a new worker thread, and only the
                                    // call to checkUserDeviceInfo is posted back to the UI thread.
                                    Thread thread = new Thread() {
                                        @Override
                                        public void run() {
                                            SecurityToken deviceToken = SecurityDevice.getInstance().getDeviceToken();
                                            if (deviceToken != null) {
                                                //token返回
                                                if (10000 == deviceToken.code) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            checkUserDeviceInfo(deviceToken.token);
                                                        }
                                                    });
                                                } else {
                                                    toMain();
                                                }
                                            } else {
                                                toMain();
                                            }
                                        }
                                    };
                                    thread.start();
                                }
                            }, 4000);
                        }
                    });
                } else {
                    LogUtils.e("hhhh,checkUserDeviceInfo8:" + System.currentTimeMillis());
                    toMain();
                }
            }
        });
    }

    /**
     * Posts the device token with the stored OAID, channel and package name, and records the
     * device status that getAliyunTime reuses within its interval.
     */
    private void checkUserDeviceInfo(String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        map.put("oaid", SPUtils.getParam("OAID", "").toString());
        map.put("deviceToken", deviceToken);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", CApplication.getInstance().getPackageName());
        HttpBuiler.postStringBuilder("https://backend.example/yg-api/cheating/checkUserInfo")
                .content(new Gson().toJson(map)).build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error records neither a timestamp nor a status, so the next launch
                        // performs the check again.
                        toMain();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // The timestamp is written for every response, whatever its result, which
                        // starts a new interval.
                        SPUtils.setParam("aliyunTime", System.currentTimeMillis());
                        // A device counts as fine only when the code is 200 and the message is
                        // empty; any other response marks the device status true and skips ads.
                        if (response.getCode() == 200 && response.getMessage().isEmpty()) {
                            //机器没有问题
                            CApplication.getInstance().setAliyunDeviceStatus(false);
                            getAdInfo();
                        } else {
                            //机器有问题
                            CApplication.getInstance().setAliyunDeviceStatus(true);
                            toMain();
                        }
                    }
                });
    }

    /**
     * Requests the list of ad ids for this app, version, channel, package and OAID. Only a
     * non-empty list is stored and leads to scanProblem; an empty result or an error goes to
     * MainActivity, and an error also shows a short toast.
     */
    private void getAdInfo() {
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                //请求广告ID List
                Map<String, Object> map = new HashMap<>();
                map.put("appId", getResources().getString(R.string.appId));
                map.put("appVersion", CApplication.getInstance().getVersion());
                map.put("channelCode", CApplication.getInstance().channel);
                map.put("packageName", PackageUtils.getPackageName(mContext));
                map.put("oaid", oaid);
                HttpBuiler.getBuilder("https://backend.example/yg-api/app/common/getAdvertOaid", map)
                        .build()
                        .execute(new GenericsCallback<AdModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showShortToast("失败");
                                toMain();
                            }

                            @Override
                            public void onResponse(AdModel response, int id) {
                                final List adDataList = new ConvertUtil<List<AdData>>(mContext)
                                        .convert(response);
                                if (adDataList != null && adDataList.size() > 0) {
                                    CApplication.getInstance().setAdDataList(adDataList);
                                    scanProblem();
                                } else {
                                    toMain();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Initializes the ad, WebView, analytics and CSJ SDKs only when isSDKOpen() is true, then
     * picks the splash placement name.
     */
    private void scanProblem() {
        if (CApplication.getInstance().isSDKOpen()) {
            JXJLApplication.getInstance().initAdSDK();
            JXJLApplication.getInstance().initWebViewSet();
            JXJLApplication.getInstance().initUmeng();
            CsjAdSparkUtil.initCSJTF(getString(com.calbevik.common.R.string.csj_app_id), CApplication.getInstance().channel, this);
        }
        String splashPlaceName;
        // The first placement name is chosen only when both isNature and isScanLocal are false; if
        // either is true, the second name is used.
        if (!CApplication.getInstance().isNature && !CApplication.getInstance().isScanLocal) {
            splashPlaceName = "冷启动开屏1";
        } else {
            splashPlaceName = "自然量冷启动开屏1";
        }

        Log.e("aass", "CApplication.getInstance().isNature: " + CApplication.getInstance().isNature);
        Log.e("aass", "CApplication.getInstance().isScanLocal: " + CApplication.getInstance().isScanLocal);
        Log.e("aass", "启动页开屏splashPlaceName: " + splashPlaceName);

        // When isShowAd rejects the chosen placement name, no splash is loaded and the app goes to
        // MainActivity.
        if (CApplication.getInstance().isShowAd(splashPlaceName)) {
            jumpToSplash(splashPlaceName);
        } else {
            toMain();
        }
    }

    /**
     * Looks up the placement and scene ids by placement name, registers the listener, and then
     * calls loadAd. Only onAdLoaded and onNoAdError move on from this screen, and the other
     * callbacks do nothing.
     */
    private void jumpToSplash(String splashPlaceName) {
        SplashAdUtil.getInstance().initSplashAd(mContext,
                CApplication.getInstance().getPlacementId(splashPlaceName), CApplication.getInstance().getSceneId(splashPlaceName),
                new ATSplashExListener() {
                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                    }

                    @Override
                    public void onAdLoaded(boolean isTimeOut) {
                        // A load that reports a timeout goes to MainActivity instead of showing
                        // the ad.
                        if (isTimeOut) {
                            toMain();
                        } else {
                            // The target screen's class name is built from the package name, for
                            // example "<package>.activity.MainActivity", and onBackPressed then
                            // leaves this screen as toMain does.
                            SplashAdUtil.getInstance().showAd(PackageUtils.getPackageName(WelcomeActivity.this)+".activity.MainActivity", false, 1);
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        //获取广告失败
                        toMain();
                    }

                    @Override
                    public void onAdShow(ATAdInfo entity) {
                    }

                    @Override
                    public void onAdClick(ATAdInfo entity) {
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {

                    }

                    @Override
                    public void onAdLoadTimeout() {
                        //加载超时
                    }
                });
        SplashAdUtil.getInstance().loadAd();
    }

    private void toMain() {
        // 可能从后台线程调用，需绑定主线程 Looper
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toClass(MainActivity.class);
                onBackPressed();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad. Removing the runnable stops the progress loop, and the handler
        // is null when the user never got past the consent dialog.
        SplashAdUtil.getInstance().destroyAd();
        if (handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }
}
