/*
 * Events InterstitialAdUtil forwards: loaded, closed, and load failure with its error.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.AdError;

public interface IntersititialAdListener {

    void adLoaded();

    void adClose();

    void adLoadFail(AdError adError);
}
