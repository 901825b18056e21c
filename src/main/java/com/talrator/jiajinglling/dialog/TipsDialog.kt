/*
 * Shows a dialog with a banner ad that closes when its image view is tapped.
 */
package com.talrator.jiajinglling.dialog

import androidx.appcompat.app.AppCompatActivity
import com.calbevik.common.ad.util.BannerAdUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.databinding.DialogTipsBinding
import com.talrator.jiajinglling.jy.base.BaseDialog
import com.talrator.jiajinglling.jy.ext.onClick

/**
 * The activity passed in is kept but never used.
 */
class TipsDialog(val appCompatActivity: AppCompatActivity) :
    BaseDialog<DialogTipsBinding>() {

    override fun layoutResId(): Int {
        return R.layout.dialog_tips
    }

    override fun initVB() {

    }


    override fun initData() {
        // Loads a banner ad into the layout's banner container under the "Banner" key.
        BannerAdUtil.getInstance().showAd(requireContext(), "Banner", dialogBinding.banner)
        // This is the only click handler set here, and it only dismisses.
        dialogBinding.iv.onClick {
            dismissAllowingStateLoss()
        }

    }

}
