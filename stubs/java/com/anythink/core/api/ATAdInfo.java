// Stand-in for TopOn/AnyThink ATAdInfo: the info handed to ad callbacks, carrying nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
