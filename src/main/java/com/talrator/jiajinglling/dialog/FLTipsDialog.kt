/*
 * Shows a dialog with a banner ad and two tap targets: one launches AnswerActivity with fixed
 * extras and closes the dialog, and the other only closes it. A private rewarded-video path checks
 * a stored VIP flag and an ad switch, shows a progress dialog while the ad loads, and uses
 * isReward to record whether the reward callback fired before the ad closed. The banner is
 * released in onDestroy.
 */
package com.talrator.jiajinglling.dialog

import android.content.Intent
import com.anythink.core.api.ATAdInfo
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.BannerAdUtil
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.dialog.PublicProgressDialog
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.activity.AnswerActivity
import com.talrator.jiajinglling.databinding.DialogFlBinding
import com.talrator.jiajinglling.jy.base.BaseDialog
import com.talrator.jiajinglling.jy.ext.onClick

/**
 * Dialog that offers a quiz shortcut. The isShowReward argument is never read, and showReward is
 * never called from within this class.
 */
class FLTipsDialog(private val isShowReward: Boolean = false) : BaseDialog<DialogFlBinding>() {
    /**
     * Reset to false before each ad load and set true only in onReward; onClose reads it to decide
     * whether to also go back from the host activity.
     */
    var isReward = false
    /**
     * Progress dialog shown while the ad loads; it stays null until the first showDialog call,
     * showDialog replaces it and dissmiss hides it.
     */
    private var dialog: PublicProgressDialog? = null
    override fun layoutResId(): Int {
        return R.layout.dialog_fl
    }

    override fun initVB() {

    }

    /**
     * Never invoked by this dialog.
     */
    var confirm: () -> Unit = {}
    override fun initData() {
        // Puts a banner ad into the layout's banner container, paired with destroyAd in onDestroy.
        BannerAdUtil.getInstance().showAd(requireContext(), "Banner", dialogBinding.banner)
        dialogBinding.iv.onClick {
            // Starts AnswerActivity with type 1, sizeType 500 and isRandom true, then dismisses,
            // so one tap both navigates and closes the dialog.
            val intent = Intent(requireActivity(), AnswerActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("sizeType", 500)
            intent.putExtra("isRandom", true)
            requireActivity().startActivity(intent)
            dismissAllowingStateLoss()

        }
        dialogBinding.ivClose.onClick {
            dismissAllowingStateLoss()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the banner through the same BannerAdUtil.getInstance() object that showed it in
        // initData.
        BannerAdUtil.getInstance().destroyAd()
    }

    private fun showReward() {

        // The stored flag defaults to false; for a VIP user the dialog just closes with no ad.
        val isVip = SPUtils.getParam("isVip", false) as Boolean
        if (isVip) {
            this.dismissAllowingStateLoss()
        } else {
            if (CApplication.getInstance().isShowAd("激励视频")) {
                // Cleared so that a reward from an earlier ad cannot count for this one.
                isReward = false

                showDialog("提示", "资源获取中...")

                RewardVideoAdUtil.getInstance().loadAd("激励视频", requireContext(),
                    object :
                        RewardVideoExListener {
                        override fun onRewardFailed(atAdInfo: Any) {
                            // A failed load only hides the progress dialog; this dialog stays
                            // open.
                            dissmiss()
                        }

                        override fun onRewardedVideoAdLoaded() {
                            dissmiss()
                            // The progress dialog is hidden before the video is shown over the
                            // activity.
                            RewardVideoAdUtil.getInstance().showAd(requireActivity())

                            ToastUtil.showShortToast("观看完视频即可开始答题")
                        }

                        override fun onReward(atAdInfo: ATAdInfo) {


                            isReward = true
                        }

                        override fun onClose(atAdInfo: ATAdInfo) {


                            // Closing after a reward only dismisses; closing before one shows a
                            // toast, dismisses, and also sends a back press to the host activity.
                            if (isReward) {
                                dismissAllowingStateLoss()
                            } else {
                                ToastUtil.showShortToast("观看完视频即可开始答题")
                                dismissAllowingStateLoss()
                                requireActivity().onBackPressed()
                            }

                        }
                    })

            } else {
                // When the switch for the "激励视频" placement is off, the dialog closes without
                // loading an ad.
                dismissAllowingStateLoss()
            }
        }


    }


    /**
     * Dismisses a progress dialog that is still showing before creating a new one, so repeated
     * calls do not leave two on screen.
     */
    fun showDialog(title: String?, desc: String?) {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        }
        dialog = PublicProgressDialog(requireContext(), title, desc)
        dialog!!.show()
    }

    /**
     * Hides the progress dialog but keeps the reference, so a later showDialog still finds it;
     * does nothing before the first showDialog.
     */
    fun dissmiss() {
        if (dialog != null) {

            dialog!!.dismiss()
        }

    }


}
