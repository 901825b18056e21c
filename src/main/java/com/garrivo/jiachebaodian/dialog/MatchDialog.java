/*
 * Shows a dialog built from the match layout in the app's dialog style, set so that a tap outside
 * its window does not close it.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garrivo.jiachebaodian.model.ExamRecordsData;
import com.garrivo.jiachebaodian.myinterface.SujectExamListener;
import com.garrivo.jiachebaodian.R;

public class MatchDialog extends Dialog {
    public MatchDialog(Context context, ExamRecordsData examRecordsData, SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_match_layout);
        setCanceledOnTouchOutside(false);
    }
}
