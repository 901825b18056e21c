/*
 * Plays a video described by JSON in the intent extra, with two tabbed pages below that share the
 * same video LiveData. initData decodes the extra, starts playback, builds the tabs and, for
 * non-VIP users, starts an 8-second countdown that opens the VIP screen with request code 100.
 * When that screen returns RESULT_OK, showRewardNew offers a reward ad: earning the reward resumes
 * playback, while cancelling or closing without it goes back. Lifecycle callbacks pause the
 * player, release the window manager and let the player manager decide whether back may leave.
 */
package com.talrator.jiajinglling.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.calbevik.common.CApplication
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.dialog.PublicProgressDialog
import com.calbevik.common.dialog.RewardAdDialog
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.anythink.core.api.ATAdInfo
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.databinding.ActivityVideoDetailBinding
import com.talrator.jiajinglling.fragment.DetailFragment
import com.talrator.jiajinglling.fragment.RegularFragment
import com.talrator.jiajinglling.jy.base.BaseActivity
import com.talrator.jiajinglling.jy.base.BaseViewModel
import com.talrator.jiajinglling.model.VideoData
import com.video.player.lib.controller.DefaultVideoController
import com.video.player.lib.manager.VideoPlayerManager
import com.video.player.lib.manager.VideoWindowManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class VideoDetailActivity : BaseActivity<ActivityVideoDetailBinding, BaseViewModel>() {
    private var mViewModel: BaseViewModel? = null
    /**
     * Lazy, so it is built on first use in initVideo, once the activity can serve as its context.
     */
    private val videoController by lazy {
        object : DefaultVideoController(this) {
        }
    }
    /**
     * getPageTitle indexes this array by the same position as fragments, so both must keep two
     * entries in the same order.
     */
    private val titles = arrayOf(
        "课程详情",
        "图文详解"
    )
    private val fragments:ArrayList<Fragment> = ArrayList()
    /**
     * Cleared when the user confirms the ad and set by onReward; onClose reads it to choose
     * between resuming and leaving.
     */
    var isReward:Boolean = false
    // 视频基础信息
    private val mVideo = MutableLiveData<VideoData>()

    override fun getMViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun getLayoutIds(): Int {
        return R.layout.activity_video_detail
    }

    override fun initEvent() {

    }
    override fun initVB() {
        mBinding.page = this
    }
    override fun initData(savedInstanceState: Bundle?) {
        // initTab and getTypeId read the value with !!, so the extra must hold VideoData JSON, and
        // this must run before initVideo and initTab.
        mVideo.value=Gson().fromJson(intent.getStringExtra(DATA), VideoData::class.java)
        initVideo()
        initTab()
        init5s()
    }
    private fun init5s() {
        // Users marked VIP in the application skip the countdown; the stored isVip flag is checked
        // again when it expires.
        if (CApplication.getInstance().isVip) return

        lifecycleScope.launch {
            // Goes 8000, 7000, … 0 after eight one-second delays, so the VIP screen opens about 8
            // seconds in and the loop then ends; lifecycleScope cancels it if the activity is
            // destroyed first.
            var countDownValue = 8000

            // 每秒递减一次，倒计时结束后非会员跳转到会员页
            while (countDownValue != 0) {
                delay(1000)
                countDownValue -= 1000
                if (countDownValue == 0) {
                    val isVip:Boolean = SPUtils.getParam("isVip", false) as Boolean
                    if (!isVip) {
                        val intent = Intent(this@VideoDetailActivity, VipActivity::class.java)
                        intent.putExtra("isFromVideo", true)
                        // The result comes back through onActivityResult under code 100.
                        startActivityForResult(intent, 100) // 传递请求码
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other code or result does nothing here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 显示激励广告
            showRewardNew()
        }
    }
    private fun showRewardNew() {
        // A stored VIP flag skips the ad and just resumes playback.
        val isVip:Boolean = SPUtils.getParam("isVip", false) as Boolean
        if (!isVip) {
            // If this ad placement is not enabled, no dialog is shown.
            if ( CApplication.getInstance().isShowAd("激励视频")) {
                val dialog = RewardAdDialog()
                dialog.setClickConfirm {
                    // 点击确定回调
                    VideoPlayerManager.getInstance().onPause()
                    isReward = false
                    val loadingDialog = PublicProgressDialog(this, "资源获取中...", "")
                    loadingDialog.show()
                    RewardVideoAdUtil.getInstance().loadAd("激励视频", this,object :
                        RewardVideoExListener {
                        // Only the loading dialog closes; the user stays on the page.
                        override fun onRewardFailed(atAdInfo: Any) {
                            loadingDialog.dismiss()
                        }

                        override fun onRewardedVideoAdLoaded() {
                            loadingDialog.dismiss()
                            // The toast tells the user that watching the whole ad unlocks the
                            // video.
                            RewardVideoAdUtil.getInstance().showAd(this@VideoDetailActivity)
                            ToastUtil.showLongToast("观看完视频即可解锁")
                        }

                        override fun onReward(atAdInfo: ATAdInfo) {
                            isReward = true
                        }
                        override fun onClose(atAdInfo: ATAdInfo) {
                           // Closing the ad before the reward callback leaves the page.
                           if (isReward) {
                               VideoPlayerManager.getInstance().onResume()
                           }else{
                               onBackPressed()
                           }
                        }


                    })
                }
                dialog.setClickCancel {
                    // Declining the ad also tries to leave, subject to the player's back handling
                    // below.
                    onBackPressed()
                }
                // showNow adds the dialog at once rather than on a later commit.
                dialog.showNow(supportFragmentManager, "adDialog")
            }
        }else{
            VideoPlayerManager.getInstance().onResume()
        }
    }
    private fun initTab() {
        // Clearing keeps repeated calls from adding duplicate pages.
        fragments.clear()
        // The first page observes the LiveData; the second gets a snapshot of the value plus the
        // id from getTypeId.
        fragments.add(DetailFragment(mVideo))
        fragments.add(RegularFragment(getTypeId(),mVideo.value!!))

        // With this behaviour only the visible page reaches the resumed state.
        mBinding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        // 绑定 tabLayout 和 ViewPager
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
    }
    private fun getTypeId(): Int {
        // Exact title match only; for example "科目二考试倒车入库" yields 204, and any title not listed
        // yields 0.
        when(mVideo.value!!.title){
            "科目二考试侧方位停车"->{
                return 203
            }
            "科目三考试上车准备"->{
                return 307
            }
            "科目三考试变更车道"->{
                return 301
            }
            "科目三考试灯光模拟"->{
                return 303
            }
            "科目三考试直线行驶"->{
                return 308
            }
            "科目二考试倒车入库"->{
                return 204
            }
            "科目二考试半坡起步"->{
                return 202
            }
            "科目二考试曲线行驶"->{
                return 205
            }
            "科目三考试靠边停车"->{
                return 305
            }
            "科目二考试直角转弯"->{
                return 206
            }
            "科目二准备阶段"->{
                return 201
            }
            "科目三考试掉头"->{
                return 304
            }
            "科目三考试起步"->{
                return 306
            }
            "科目三考试超车"->{
                return 302
            }
            else->{
                return 0
            }

        }
    }
    private fun initVideo(){
        // 初始化播放组件
        mBinding.videoTrack.apply {
            // Safe calls pass null address and title if no video was decoded.
            startPlayVideo(mVideo.value?.addr,mVideo.value?.title)
            setVideoController(videoController, true)
            videoController
        }
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart the player; playback resumes only through the reward flow.
        VideoPlayerManager.getInstance().onPause()
    }

    override fun onBackPressed() {
        // When the player manager reports false, the press is consumed and the activity stays
        // open.
        if (VideoPlayerManager.getInstance().isBackPressed) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player window state after the activity's own teardown.
        VideoWindowManager.getInstance().onDestroy()
    }

    // 是否显示顶部状态条深浅色
    override fun stateBarIsLight(): Boolean{
        return true
    }
    companion object {
        // 固定参数
        const val DATA = "DATA"
    }

}
