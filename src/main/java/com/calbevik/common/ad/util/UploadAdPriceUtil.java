/*
 * Only writes the amount to the info log under the UploadAdPriceUtil tag.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.util.Log;

/**
 * 付费金额上报
 */
public class UploadAdPriceUtil {

    public static void uploadPrice(Context context, double amount) {
        Log.i("UploadAdPriceUtil", "uploadPrice: " + amount);
    }
}
