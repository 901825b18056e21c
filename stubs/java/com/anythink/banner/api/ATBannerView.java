// Stand-in for TopOn/AnyThink ATBannerView: a plain empty FrameLayout.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }
}
