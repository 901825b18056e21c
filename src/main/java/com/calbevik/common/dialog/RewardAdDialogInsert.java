/*
 * DialogFragment inflating dialog_reward_ad_insert with only cancel and close buttons; both
 * dismiss it and then run the clickCancel callback. It finds views by id rather than view binding,
 * and like RewardAdDialog it blocks Back and outside taps, leaving the buttons as the only way
 * out.
 */
package com.calbevik.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calbevik.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RewardAdDialogInsert extends DialogFragment {
    /**
     * No-op default so a click has something to invoke without a setter; a replaced callback is
     * not kept if the system recreates the fragment.
     */
    private Function0<Unit> clickCancel = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            return Unit.INSTANCE;
        }
    };

    public Function0<Unit> getClickCancel() {
        return clickCancel;
    }

    public void setClickCancel(Function0<Unit> clickCancel) {
        this.clickCancel = clickCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay in onCreate, before the dialog exists, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.mydialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_ad_insert, container, false);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickCancel.invoke();
            }
        };
        // The layout must contain views with ids cancel and close, or findViewById returns null
        // and this line throws.
        view.findViewById(R.id.cancel).setOnClickListener(cancelListener);
        view.findViewById(R.id.close).setOnClickListener(cancelListener);
        return view;
    }
}
