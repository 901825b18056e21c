/*
 * Inflates the match layout inside a dialog that uses the R.style.mydialog theme.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.ExamRecordsData;
import com.talrator.jiajinglling.myinterface.SujectExamListener;

public class MatchDialog extends Dialog {

    public MatchDialog(@NonNull Context context, ExamRecordsData data, SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);

        setContentView(R.layout.dialog_match_layout);
        // Taps outside the window do not close it, but back press still can, because setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
    }
}
