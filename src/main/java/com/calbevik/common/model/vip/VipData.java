package com.calbevik.common.model.vip;

/**
 * One membership product from the list reply, plus a local check flag VipAdapter reads to pick the
 * row background. Prices are doubles printed by string concatenation, so a price of 30 shows as
 * ¥30.0.
 */
public class VipData {
    private long id;
    private String productName;
    private double productPrice;
    private double discount;
    /**
     * Selection state for the list; it starts false unless the reply carries a check key, and the
     * screen that owns the list sets it.
     */
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
