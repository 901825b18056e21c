/*
 * Asks for a number of days in a dialog that back and outside taps cannot close. It closes only
 * through cancel, or through a confirm with non-empty text, which hands the typed text to the day
 * listener.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.calbevik.common.util.ToastUtil;
import com.garrivo.jiachebaodian.myinterface.SetDayListener;
import com.garrivo.jiachebaodian.R;

public class SetDayDialog extends Dialog {
    public SetDayDialog(Context context, SetDayListener setDayListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.set_day_layout);
        final EditText edtDay = findViewById(R.id.edt_day);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.img_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only empties the field and leaves the dialog open.
                edtDay.setText("");
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the dialog open. Any other text, even
                // whitespace, is passed on as an unparsed string.
                if (edtDay.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请输入天数后提交");
                    return;
                }
                setDayListener.setEnterListener(edtDay.getText().toString());
                dismiss();
            }
        });
    }
}
