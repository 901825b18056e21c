/*
 * Callback for the close of a native ad, given its view and ad info.
 */
package com.calbevik.common.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

public interface NativeListener {

    void onCloseAd(ATNativeAdView view, ATAdInfo atAdInfo);
}
