// Stand-in for TopOn/AnyThink ATSplashAdExtraInfo: the extra info of a dismissed splash, carrying nothing.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
