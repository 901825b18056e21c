// Replacement for FloatingX FxGravity: where the floating view sits in the activity's content.
package com.petterp.floatingx.assist;

import android.view.Gravity;

/**
 * Only LEFT_OR_CENTER exists here; FloatingX's FxGravity offers more positions.
 */
public enum FxGravity {

    LEFT_OR_CENTER(Gravity.LEFT | Gravity.CENTER_VERTICAL);

    private final int value;

    FxGravity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
