/*
 * DialogFragment with confirm, cancel and close buttons bound through view binding; confirm runs
 * clickConfirm, while cancel and close both run clickCancel, each after dismissing. The callbacks
 * are Kotlin Function0 values that Kotlin lambdas fit directly, and both default to no-ops so
 * showing the dialog without setters still works. Back and outside taps are blocked, so a button
 * is the only way out.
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
import com.calbevik.common.databinding.DialogRewardAdBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RewardAdDialog extends DialogFragment {
    /**
     * Returns Unit.INSTANCE because Function0<Unit> expects a Unit result; a callback set later is
     * a plain field, so it returns to this no-op if the system recreates the fragment.
     */
    private Function0<Unit> clickConfirm = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            return Unit.INSTANCE;
        }
    };
    private Function0<Unit> clickCancel = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            return Unit.INSTANCE;
        }
    };

    public Function0<Unit> getClickConfirm() {
        return clickConfirm;
    }

    /**
     * The field is read at click time, so a callback set while the dialog is already showing still
     * takes effect.
     */
    public void setClickConfirm(Function0<Unit> clickConfirm) {
        this.clickConfirm = clickConfirm;
    }

    public Function0<Unit> getClickCancel() {
        return clickCancel;
    }

    public void setClickCancel(Function0<Unit> clickCancel) {
        this.clickCancel = clickCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before the dialog is built, to apply.
        setStyle(STYLE_NO_TITLE, R.style.mydialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogRewardAdBinding binding = DialogRewardAdBinding.inflate(inflater, container, false);
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means anything the callback opens appears with
                // this dialog already gone.
                dismiss();
                clickConfirm.invoke();
            }
        });
        // One listener serves both cancel and close so they always end the same way.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickCancel.invoke();
            }
        };
        binding.cancel.setOnClickListener(cancelListener);
        binding.close.setOnClickListener(cancelListener);
        return binding.getRoot();
    }
}
