// Stand-in for TopOn/AnyThink ATSDK: nothing to set up, every ad of the stand-in loads without it.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }
}
