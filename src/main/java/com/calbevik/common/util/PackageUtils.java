/*
 * Returns the package name of the given context's application.
 */
package com.calbevik.common.util;

import android.content.Context;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
