/*
 * Loads an interstitial for a placement and shows it as soon as it loads, doing nothing for VIP
 * users. Load failure and close are ignored, so callers get no result back.
 */
package com.talrator.jiajinglling.jy

import android.app.Activity
import com.anythink.core.api.AdError
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.IntersititialAdListener
import com.calbevik.common.ad.util.InterstitialAdUtil

object AdJyUtils {
    /**
     * 是否从二次弹窗返回
     */
    var backFromSec=false
    fun showInsert(context: Activity, placementName: String) {
        if (CApplication.getInstance().isVip) {
            return
        }
        InterstitialAdUtil.getInstance().loadAd(context, placementName, object : IntersititialAdListener {
            override fun adLoaded() {
                // Shows through the same singleton that performed the load.
                InterstitialAdUtil.getInstance().showAd()
            }

            override fun adLoadFail(adError: AdError?) {
            }

            override fun adClose() {
            }

        })
    }
}
