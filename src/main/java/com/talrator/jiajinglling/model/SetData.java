/*
 * Pairs an int icon identifier with a display name, both plain mutable fields with no defaults or
 * checks.
 */
package com.talrator.jiajinglling.model;

public class SetData {
    private int iconId;
    private String name;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
