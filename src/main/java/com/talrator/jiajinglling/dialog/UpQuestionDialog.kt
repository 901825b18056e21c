/*
 * Confirmation dialog where cancel only dismisses, while confirm dismisses and then runs a
 * caller-supplied callback.
 */
package com.talrator.jiajinglling.dialog

import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.databinding.DialogUpQuestionBinding
import com.talrator.jiajinglling.jy.base.BaseDialog

class UpQuestionDialog : BaseDialog<DialogUpQuestionBinding>() {

    override fun layoutResId(): Int {
        return R.layout.dialog_up_question
    }

    override fun initVB() {

    }

    /**
     * Defaults to a no-op, so confirming without assigning it just closes the dialog.
     */
    var confirm: () -> Unit = {}
    override fun initData() {
        dialogBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        dialogBinding.confirm.setOnClickListener {
            // Dismissal is requested before the callback runs.
            dismissAllowingStateLoss()
            confirm()
        }
    }
}
