/*
 * Holder of a single package name for a request; the value is not checked.
 */
package com.calbevik.common.ro;

public class VipRo {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
