/*
 * Holds app-wide state as a singleton Application: the ad configuration list, promotion and
 * common-amount lists, VIP state and assorted flags that other code reads and writes directly.
 * onCreate records the instance, registers a foreground/background listener that resets the four
 * isT*Showed flags on each move to background, and reads the channel from manifest meta-data.
 * isShowAd combines VIP status, the device-check flags, the privacy flag and the ad list to decide
 * whether a named ad may show. The list setters must run before the lookup methods, which return
 * empty or false until then. VIP and device-check status are stored and read through SPUtils.
 */
package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.myinterface.AdTimesListener;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;

public class CApplication extends Application {


    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static CApplication instance;
    private LoginListener loginListener;

    private List<CommonData> commonDataList;


    public static CApplication getInstance() {
        return instance;
    }

    /**
     * 当前app版本
     */
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    public int vipNoticeTime;

    public String channel;

    public String deviceNo = "123456789";
    public String oaid;

    /**
     * 是否是初次启动
     */
    public boolean isFirst;


    private boolean isForeground = false;

    public boolean isBack;

    public boolean isVipBack = false;

    //首次启动
    public boolean isOne = false;

    /**
     * Assigned directly or through setAdDataList; the lookups below treat null as no ad
     * configuration and return "" or false.
     */
    public List<AdData> adDataList;

    public boolean isPrivacyOrUser;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isFirst = true;

        AppFrontBackHelper helper = new AppFrontBackHelper();

        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.e("qianhoutai", "应用切到前台处理");
            }

            @Override
            public void onBack() {
                // On each move to background, calls JyUtil.checkInsert with "clear" and two
                // callbacks that do nothing.
                JyUtil.INSTANCE.checkInsert("clear", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });

                Log.e("qianhoutai", "应用切到后台处理");
                isForeground = true;

                // Resets the shown flags so each isT*Showed flag starts false again after the app
                // comes back.
                isT1Showed = false;
                isT2Showed = false;
                isT3Showed = false;
                isT4Showed = false;
            }
        });

        // Bundle.getString yields null if the manifest has no UMENG_CHANNEL entry; a failed
        // package lookup leaves the empty string.
        channel = getApplicationMetaValue("UMENG_CHANNEL");

    }


    /**
     * Defaults to false, and isShowAd returns false until other code sets it true.
     */
    public boolean isAliyunDeviceOpen;
    public boolean isSDKOpen() {

        // Only the first entry named "SDK" decides, and it needs both appStatus and status equal
        // to 1, so appStatus 1 with status 0 gives false. A null list or no such entry also gives
        // false.
        if (adDataList == null) {
            return false;
        }
        for (AdData adData : adDataList) {
            if ("SDK".equals(adData.getName())) {
                return adData.getAppStatus() == 1 && adData.getStatus() == 1;
            }
        }
        return false;
    }

    private String getApplicationMetaValue(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    public boolean getIsVip() {
        // The casts expect the stored values to be a Boolean and a Long; the defaults false and 0L
        // match those types.
        boolean isVip = (boolean) SPUtils.getParam("isVip", false);
        long vipTime = (long) SPUtils.getParam("localVipTimestamp", 0L);

        // A stored timestamp less than 72 hours old counts as VIP whatever the isVip flag says;
        // 72*60*60*1000 = 259,200,000 ms fits in an int. A future timestamp gives a negative
        // difference and also returns true. With the default 0, the difference is the whole
        // current epoch time, so the stored flag decides.
        long sub = System.currentTimeMillis() - vipTime;

        if (sub <= 72 * 60 * 60 * 1000) {
            return true;
        } else
            return isVip;
    }

    //vip价格
    public double vipMoney;

    public boolean isWXPaySuccess;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public boolean isForeground() {
        return isForeground;
    }


    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }


    public void setAdDataList(List<AdData> adDataList) {
        this.adDataList = adDataList;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }


    /**
     * 根据广告名称获取广告id
     */
    public String getPlacementId(String name) {
        // Returns the adNo of the first entry whose name equals the argument, or "" when the list
        // is unset or nothing matches. getAdReamark and getSceneId use the same lookup for the
        // remark and the scene number.
        if (adDataList == null) {
            return "";
        }
        String adNo = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                adNo = adData.getAdNo();
                break;
            }
        }
        return adNo;
    }

    public String getAdReamark(String name) {
        if (adDataList == null) {
            return "";
        }
        String adNo = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                adNo = adData.getRemark();
                break;
            }
        }
        return adNo;
    }

    public String getSceneId(String name) {
        if (adDataList == null) {
            return "";
        }
        String adNo = "";
        for (AdData adData : adDataList) {
            if (adData.getName().equals(name)) {
                adNo = adData.getSceneNo();
                break;
            }
        }
        return adNo;
    }

    public int fragmentType;

    public boolean isScanLocal;
    public boolean isNature;

    public int mobileNetworkSignal;


    /**
     * Checks run in this order, and any failing one returns false: the user is VIP, the device
     * check is not opened, the stored device status is true, the privacy flag is set, or the ad
     * list is unset.
     */
    public boolean isShowAd(String showName) {
        boolean isVip = getInstance().getIsVip();
        if (isVip)
            return false;

        if (!isAliyunDeviceOpen)
            return false;


        if (getAliyunDeviceStatus())
            return false;
        if (isPrivacyOrUser)
            return false;

        if (adDataList == null) {
            return false;
        }
        // While isScanLocal or isNature is set, only names containing "自然量" reach the list lookup;
        // any other name returns false here even if its entry is enabled.
        if ((isScanLocal || isNature) && !showName.contains("自然量")) {
            return false;
        }
        // As in isSDKOpen, the first entry with the exact name decides and needs both appStatus
        // and status equal to 1.
        for (AdData adData : adDataList) {
            if (adData.getName().equals(showName)) {
                return adData.getAppStatus() == 1 && adData.getStatus() == 1;
            }
        }
        return false;
    }

    public VipData allVipData;

    private PromoteWebData promoteWebData;

    public PromoteWebData getPromoteWebData() {
        return promoteWebData;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }


    public boolean isT1Showed = false;
    public boolean isT2Showed = false;

    public boolean isT3Showed = false;
    public boolean isT4Showed = false;

    private List<PromoteActionList> promoteActionLists;

    public void setPromoteActionLists(List<PromoteActionList> promoteActionLists) {
        this.promoteActionLists = promoteActionLists;
    }

    public boolean isOpenPromoteAction(String promoteNo) {
        if (promoteActionLists == null)
            return false;
        // The loop keeps searching past a matching promoteNo whose status is not 1. Any entry with
        // that promoteNo and status 1 makes the result true.
        boolean isOpen = false;
        for (PromoteActionList promoteActionList : promoteActionLists) {
            if (promoteActionList.getPromoteNo().equals(promoteNo) && promoteActionList.getStatus() == 1) {
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }

    public void setCommonDataList(List<CommonData> commonDataList) {
        this.commonDataList = commonDataList;
    }

    public int getCommonAmount(String sceneId) {
        int amount = 0;
        if (commonDataList == null)
            return 0;
        for (CommonData commonData : commonDataList) {
            if (commonData.getSceneId().equals(sceneId)) {
                // The amount is held as text, so a non-numeric value makes Integer.parseInt throw
                // NumberFormatException. The result is 0 when the list is unset or no sceneId
                // matches.
                amount = Integer.parseInt(commonData.getAmount());
                break;
            }
        }
        return amount;
    }

    public AdTimesListener adTimesListener;

    public boolean sendVipSwitch = false;


    /**
     * VIP users get false here. Other users get the value saved by setAliyunDeviceStatus, which
     * defaults to false.
     */
    public boolean getAliyunDeviceStatus() {
        if (getIsVip()) {
            return false;
        }
        return (boolean) SPUtils.getParam("aliyunDeviceStatus", false);
    }

    public void initAliyunDeivice(AliyunDeviceListener aliyunDeviceListener) {
        Log.e("lllll", "initAliyunDeivice: 1," + System.currentTimeMillis());
        Map<String, String> sdkExtraInfo = new HashMap<String, String>();
        // Sets the DataType option to SecurityDevice.NO_IDENTIFY_DEVICE_DATA before the SDK is
        // initialised with the key from the aliyun_device_key string resource.
        sdkExtraInfo.put("DataType", String.valueOf(SecurityDevice.NO_IDENTIFY_DEVICE_DATA));
        Log.e("lllll", "initAliyunDeivice: 2," + System.currentTimeMillis());
        SecurityDevice.getInstance().initWithOptions(this, getString(R.string.aliyun_device_key), sdkExtraInfo, new SecurityInitListener() {
            // 注册初始化完成回调

            @Override
            public void onInitFinish(int code) {
                Log.e("lllll", "initAliyunDeivice: onInitFinish," + System.currentTimeMillis());
                Log.d("AliyunDevice", "onInitFinish: " + code);
                // Passes the SDK's init result code to the listener unchanged. The listener is
                // dereferenced here, so callers must pass a non-null one.
                aliyunDeviceListener.initDevice(code);

            }
        });
    }

    public void setAliyunDeviceStatus(boolean payStatus) {
        // Written through SPUtils under the same key that getAliyunDeviceStatus reads back.
        SPUtils.setParam("aliyunDeviceStatus", payStatus);
    }
}
