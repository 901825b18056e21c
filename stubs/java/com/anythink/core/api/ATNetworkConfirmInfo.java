// Stand-in for TopOn/AnyThink ATNetworkConfirmInfo: the type of the download-confirm callback, never made.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
