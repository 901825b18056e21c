/*
 * Plain holder of a product id and an app package name for a request; nothing here checks either
 * value, so null passes through.
 */
package com.calbevik.common.ro;

public class PayRo {
    private String productId;
    private String packageName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
