// Stand-in for TopOn/AnyThink AdError: the type of load-failure callbacks, which the stand-in never makes.
package com.anythink.core.api;

public class AdError {
}
