/*
 * Full-screen dialog with no title bar that shows the welcome layout; the layout is set in the
 * constructor, before any show.
 */
package com.calbevik.common.view;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.R;

public class WelcomeDialog extends Dialog {

    public WelcomeDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_welcome_layout);
    }
}
