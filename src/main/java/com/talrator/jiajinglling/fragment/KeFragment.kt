/*
 * Shows a page built around a type number: a two-column grid of videos fetched from a list
 * endpoint, a native ad slot, and a set of buttons that open other activities. initData wires
 * everything in a fixed order, then requests the list; changing isCheckC1 recolours the two tab
 * labels and, when type is 2, requests the list again with the new choice. Most buttons go through
 * showRewardNew, which either opens the target at once or gates it behind a rewarded video, and
 * then hands a numeric code to toOtherActivityNew. The vd, isReward and jumpType fields carry
 * state between these steps and their callbacks. EventBus registration follows onCreate/onDestroy,
 * and initNative does nothing until initData has run.
 */
package com.talrator.jiajinglling.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.talrator.jiajinglling.model.EventType
import com.google.gson.Gson
import com.calbevik.common.CApplication
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.NativeAdUtil
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.dialog.RewardAdDialog
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.kongzue.dialogx.dialogs.WaitDialog
import com.talrator.jiajinglling.JXJLApplication
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.activity.CommonActivity
import com.talrator.jiajinglling.activity.HelpActivity
import com.talrator.jiajinglling.activity.RegularActivity
import com.talrator.jiajinglling.activity.VideoDetailActivity
import com.talrator.jiajinglling.adapter.VideoAdapter
import com.talrator.jiajinglling.databinding.FragmentKeBinding
import com.talrator.jiajinglling.jy.AdJyUtils
import com.talrator.jiajinglling.jy.base.BaseFragment
import com.talrator.jiajinglling.jy.base.BaseViewModel
import com.talrator.jiajinglling.jy.ext.isShow
import com.talrator.jiajinglling.jy.ext.onClick
import com.talrator.jiajinglling.model.VideoData
import com.talrator.jiajinglling.model.VideoResult
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The type passed in picks which views initUi shows (2 or 3), is sent as the subject of the list
 * request, and chooses the TYPE extra for codes 2 and 3 in toOtherActivityNew.
 */
class KeFragment(val type: Int) :
    BaseFragment<FragmentKeBinding, BaseViewModel>() {

    /**
     * True while the first tab is selected; it starts true, so the first request sends type 1.
     * Only clickCheck changes it, always to a non-null Boolean, which the value!! in initVideoList
     * relies on.
     */
    val isCheckC1 = MutableLiveData(true)

    /**
     * Set at the start of initData; initNative checks it so calls from setUserVisibleHint that
     * arrive before the binding is set up return early.
     */
    var isInited = false

    /**
     * Shared across rewarded-ad attempts: reset when the dialog is confirmed, set by onReward and
     * read in onClose to decide where the user goes.
     */
    var isReward = false

    override fun getLayoutIds() = R.layout.fragment_ke

    override fun getMViewModel() = null

    private var nativeAdUtil: NativeAdUtil? = null

    override fun initVB() {
        // Hands this fragment to the layout's page variable, so the layout can reach its public
        // members such as isCheckC1 and clickCheck.
        mBinding.page = this
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Must be set before initNative is called on the next line, or that call would return
        // without loading the ad.
        isInited = true

        initNative()
        initRv()
        initUi()
        initClick()
        initVideoList()

        // LiveData also delivers the current value when the observer first becomes active, so for
        // type 2 the list is requested once here and once more right after, both with the same
        // parameters.
        isCheckC1.observe(this) {
            // The selected tab label is white and the other is grey.
            if (it) {
                mBinding.tvC1.setTextColor(Color.parseColor("#ffffff"))
                mBinding.tvC2.setTextColor(Color.parseColor("#979797"))
            } else {
                mBinding.tvC1.setTextColor(Color.parseColor("#979797"))
                mBinding.tvC2.setTextColor(Color.parseColor("#ffffff"))
            }
            if (type == 2) {
                initVideoList()
            }
        }
    }

    /**
     * Creates a new NativeAdUtil each time it runs, so every call from setUserVisibleHint replaces
     * the previous helper and starts a fresh load.
     */
    fun initNative() {

        if (!isInited) {
            return
        }

        nativeAdUtil = NativeAdUtil()
        // The view's size is read at call time; before the view has been laid out both values are
        // 0.
        val width = mBinding.nativeAdView.width
        val height = mBinding.nativeAdView.height
        // The same key string is used for the enable check and for loading and showing the ad;
        // when the check fails the ad container is hidden instead.
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAdUtil?.loadNativeAd(requireContext(), "原生", width, height,
                mBinding.nativeAdView,
                object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        nativeAdUtil?.showNativeAd("原生") { _, _ -> }
                    }

                    // A failed load leaves the container as it is.
                    override fun onNativeAdLoadFail(adError: AdError) {

                    }

                })
        } else {
            isShow(mBinding.nativeAdView, false)
        }

    }

    /**
     * Filled by initVideoList's response; ivKe3's click handler searches its data, so that button
     * does nothing until a list has arrived.
     */
    val adapter = VideoAdapter()
    private fun initRv() {
        // Two columns, with scrolling turned off in both directions, so the grid never scrolls by
        // itself.
        mBinding.rv.layoutManager =
            object : GridLayoutManager(requireContext(), 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        mBinding.rv.adapter = adapter
        // Stores the tapped item in vd before serialising it into the DATA extra, so code 6666 in
        // toOtherActivityNew can open the last tapped video again.
        adapter.clickItem = {
            vd = it
            requireActivity().apply {
                startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                    putExtra("DATA", Gson().toJson(vd))
                })
            }
        }
    }

    private fun initVideoList() {
        val builder = HttpBuiler.getBuilder(
            "https://api.example/yg-api/driving/views/list",
            hashMapOf<String, Any>().apply {
                // Sends 1 for the first tab and 2 for the second; subject is the fragment's type.
                // For example, type 3 with the first tab selected sends type=1, subject=3.
                put("type", if (isCheckC1.value!!) 1 else 2)
                put("subject", type)
            }).build()
        builder.execute(
            object :
                GenericsCallback<VideoResult>(JsonGenericsSerializator()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Failures only show the exception message; the grid keeps whatever list it
                    // had.
                    ToastUtil.showShortToast(e.message)
                }

                override fun onResponse(response: VideoResult?, id: Int) {
                    // Nothing to show once the fragment has been detached.
                    val list = ConvertUtil<List<VideoData>>(context ?: return).convert(response)

                    // Pass rate and play count shown in the list are randomly generated
                    list.forEach {
                        // A draw of 93 gives the label "通过率93%"; both ends of 90..99 can be drawn.
                        it.tong = "通过率" + (90..99).random() + "%"
                        // The format joins two random numbers with a dot and a trailing w: drawing
                        // 347 and 5 gives "347.5w".
                        it.bo =
                            String.format(
                                "%s.%sw",
                                (100..600).random(),
                                (1..9).random()
                            )
                    }

                    // Replaces the adapter's data, so each response overwrites the previous list
                    // rather than appending to it.
                    adapter.setList(list)


                }

            })
    }

    /**
     * Type 3 shows ivKe3, llKe31 and llKe32; type 2 shows the four llKe2x rows; any other type
     * hides all seven views.
     */
    private fun initUi() {
        isShow(mBinding.ivKe3, type == 3)
        isShow(mBinding.llKe21, type == 2)
        isShow(mBinding.llKe22, type == 2)
        isShow(mBinding.llKe23, type == 2)
        isShow(mBinding.llKe24, type == 2)
        isShow(mBinding.llKe31, type == 3)
        isShow(mBinding.llKe32, type == 3)
    }

    /**
     * Public so it can be reached through the binding; setting the value triggers the observer
     * added in initData.
     */
    fun clickCheck(isC1: Boolean) {
        isCheckC1.value = isC1
    }

    private fun initClick() {

        // The only button that skips the ad gate: it opens VipActivity directly with isFromVideo
        // set.
        mBinding.tv1.onClick {
            startActivity(
                Intent(
                    requireActivity(),
                    VipActivity::class.java
                ).apply {
                    putExtra("isFromVideo", true)
                })
        }
        mBinding.tv2.onClick {
            showRewardNew(2)
        }
        mBinding.tv3.onClick {
            showRewardNew(3)
        }
        mBinding.tv4.onClick {
            showRewardNew(4)
        }
        // Opens the detail screen for every loaded item whose title equals this exact string; with
        // no match, or before the list has loaded, nothing happens.
        mBinding.ivKe3.onClick {
            adapter.data.forEach { vd ->
                if (vd.title == "科目三考试灯光模拟") {
                    this@KeFragment.vd = vd
                    requireActivity().apply {
                        startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                            putExtra("DATA", Gson().toJson(this@KeFragment.vd))
                        })
                    }
                }
            }
        }

        // Each of these buttons passes its own code to showRewardNew, and toOtherActivityNew turns
        // that code into the matching TYPE extra.
        mBinding.tv21.onClick {
            showRewardNew(21)
        }
        mBinding.tv22.onClick {
            showRewardNew(22)
        }
        mBinding.tv23.onClick {
            showRewardNew(23)
        }
        mBinding.tv24.onClick {
            showRewardNew(24)
        }
        mBinding.tv25.onClick {
            showRewardNew(25)
        }
        mBinding.tv26.onClick {
            showRewardNew(26)
        }
        mBinding.tv27.onClick {
            showRewardNew(27)
        }
        mBinding.tv28.onClick {
            showRewardNew(28)
        }
        mBinding.tv29.onClick {
            showRewardNew(29)
        }
        mBinding.tv30.onClick {
            showRewardNew(30)
        }
        mBinding.tv31.onClick {
            showRewardNew(31)
        }
        mBinding.tv32.onClick {
            showRewardNew(32)
        }
        mBinding.tv33.onClick {
            showRewardNew(33)
        }
        mBinding.tv34.onClick {
            showRewardNew(34)
        }
        mBinding.tv35.onClick {
            showRewardNew(35)
        }
        mBinding.tv20.onClick {
            showRewardNew(20)
        }
        mBinding.tv201.onClick {
            showRewardNew(201)
        }
    }

    /**
     * The video last chosen from the grid or through ivKe3; null until one is chosen, in which
     * case code 6666 does nothing.
     */
    var vd:VideoData? = null

    /**
     * VIP users, and users for whom rewarded ads are switched off, go straight to
     * toOtherActivityNew(ttt). Everyone else first gets a dialog, and ttt is captured by the ad
     * listener so the same target can be opened after the ad.
     */
    private fun showRewardNew(ttt: Int) {
        // Read from SPUtils with false as the default, so a missing entry is treated as not VIP.
        val isVip = SPUtils.getParam("isVip", false) as Boolean
        if (!isVip) {
            if (CApplication.getInstance().isShowAd("激励视频")) {
                val dialog = RewardAdDialog()
                // Confirming starts a fresh attempt: isReward is cleared first, so a reward from
                // an earlier ad cannot unlock this one.
                dialog.clickConfirm = {
                    isReward = false
                    WaitDialog.show("资源获取中...")
                    RewardVideoAdUtil.getInstance()
                        .loadAd("激励视频", requireContext(), object : RewardVideoExListener {
                            override fun onRewardedVideoAdLoaded() {
                                WaitDialog.dismiss()
                                // The ad is shown only after it has loaded, and the wait dialog is
                                // dismissed first so it does not stay on screen over the ad.
                                RewardVideoAdUtil.getInstance().showAd(requireActivity())
                                ToastUtil.showShortToast("观看完视频即可解锁")
                            }

                            // On failure only the wait dialog is dismissed; the user stays on this
                            // page with nothing opened.
                            override fun onRewardFailed(atAdInfo: Any) {
                                WaitDialog.dismiss()
                            }

                            override fun onReward(atAdInfo: ATAdInfo) {
                                isReward = true
                            }

                            // Where the user goes is decided when the ad closes: if onReward ran
                            // during the ad, the requested screen opens, otherwise VipActivity
                            // opens.
                            override fun onClose(atAdInfo: ATAdInfo) {
                                if (isReward) {
                                    toOtherActivityNew(ttt)
                                } else {
                                    requireActivity().apply {
                                        startActivity(
                                            Intent(
                                                this,
                                                VipActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }

                        })
                }
                // Cancelling the dialog does nothing, so nothing is opened.
                dialog.clickCancel = {
                }
                // showNow adds the dialog immediately through the child fragment manager under the
                // tag "adDialog".
                dialog.showNow(childFragmentManager, "adDialog")
            } else {
                toOtherActivityNew(ttt)
            }
        } else {
            toOtherActivityNew(ttt)
        }
    }


    /**
     * Maps a code to an activity launch. Codes 20–35 and 201 open CommonActivity with TYPE equal
     * to the code, while 2, 3 and 4 use their own targets. Any code not listed here does nothing.
     */
    fun toOtherActivityNew(ttt: Int) {
        when (ttt) {
            // Code 2 opens RegularActivity with TYPE 1 when this fragment's type is 2 and TYPE 3
            // for any other type; code 3 does the same with CommonActivity and TYPE 5 or 6.
            2 -> requireActivity().apply {
                startActivity(
                    Intent(
                        this,
                        RegularActivity::class.java
                    ).apply {
                        if (this@KeFragment.type == 2) {
                            putExtra("TYPE", 1)
                        } else {
                            putExtra("TYPE", 3)
                        }
                    })
            }

            3 -> requireActivity().apply {
                startActivity(
                    Intent(
                        this,
                        CommonActivity::class.java
                    ).apply {
                        if (this@KeFragment.type == 2) {
                            putExtra("TYPE", 5)
                        } else {
                            putExtra("TYPE", 6)
                        }
                    })
            }

            4 -> requireActivity().apply {
                startActivity(
                    Intent(
                        this,
                        HelpActivity::class.java
                    )
                )
            }

            20 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 20)
            })

            21 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 21)
            })

            22 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 22)
            })

            23 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 23)
            })

            24 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 24)
            })

            25 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 25)
            })

            26 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 26)
            })

            27 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 27)
            })

            28 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 28)
            })

            29 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 29)
            })

            30 -> requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                putExtra("TYPE", 30)
            })

            // Codes 31 to 35 also set AdJyUtils.backFromSec after starting the activity; codes 20
            // to 30 and 201 leave that flag unchanged.
            31 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 31)
                })
                AdJyUtils.backFromSec = true
            }

            32 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 32)
                })
                AdJyUtils.backFromSec = true
            }

            33 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 33)
                })
                AdJyUtils.backFromSec = true
            }

            34 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 34)
                })
                AdJyUtils.backFromSec = true
            }

            35 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 35)
                })
                AdJyUtils.backFromSec = true
            }

            201 -> requireActivity().apply {
                startActivity(
                    Intent(
                        this,
                        CommonActivity::class.java
                    ).apply {
                        putExtra("TYPE", 201)
                    })
            }

            // Reopens the detail screen for vd, and only when vd is set.
            6666 -> {
                vd?.let {
                    requireActivity().apply {
                        startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                            putExtra("DATA", Gson().toJson(vd))
                        })
                    }
                }
            }
        }
    }

    /**
     * Read by toOtherActivity. It starts at 0, which matches no branch there, so an event received
     * before a jump code is stored opens nothing.
     */
    private var jumpType = 0

    private fun showIntersititialAd(type: Int, isFirstType: String) {
        SPUtils.setParam(isFirstType, false)
        JXJLApplication.getInstance().isBack = false

        jumpType = type
        if (CApplication.getInstance().isVip) {
            toOtherActivity()
        } else {
            if (!CApplication.getInstance().isSDKOpen) {
                toOtherActivity()
            } else {
                requireActivity().startActivity(Intent(requireActivity(), VipActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putBoolean("isShow", true)
                    putExtras(bundle)
                })
                AdJyUtils.backFromSec = true
            }
        }
    }

    /**
     * Same code-to-screen mapping as toOtherActivityNew for 21–25 and 31–35, but every branch here
     * sets AdJyUtils.backFromSec. Code 7777 opens vd's detail screen without a null check, so Gson
     * serialises whatever vd holds at that moment.
     */
    private fun toOtherActivity() {
        when (jumpType) {

            21 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 21)
                })
                AdJyUtils.backFromSec = true
            }

            22 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 22)
                })
                AdJyUtils.backFromSec = true
            }

            23 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 23)
                })
                AdJyUtils.backFromSec = true
            }

            24 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 24)
                })
                AdJyUtils.backFromSec = true
            }

            25 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 25)
                })
                AdJyUtils.backFromSec = true
            }

            31 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 31)
                })
                AdJyUtils.backFromSec = true
            }

            32 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 32)
                })
                AdJyUtils.backFromSec = true
            }

            33 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 33)
                })
                AdJyUtils.backFromSec = true
            }

            34 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 34)
                })
                AdJyUtils.backFromSec = true
            }

            35 -> {
                requireActivity().startActivity(Intent(requireActivity(), CommonActivity::class.java).apply {
                    putExtra("TYPE", 35)
                })
                AdJyUtils.backFromSec = true
            }

            7777 -> {
                requireActivity().apply {
                    startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                        putExtra("DATA", Gson().toJson(vd))
                    })
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so starting activities here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventType) {
        // Only the fragment currently marked visible reacts, so when several instances are
        // registered just one of them acts on the event.
        if (userVisibleHint) {
            toOtherActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and removed in onDestroy, so events reach this fragment for its
        // whole lifetime, including while it is not visible.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible loads the native ad again; initNative returns early if initData has not
        // run yet.
        if (isVisibleToUser) {
            initNative()
        }
    }

    fun setToBottom() {
        // Posted so the scroll runs after pending layout, when the first child's measured height
        // is known.
        mBinding.nested.post {
            // Scrolls to a y equal to the full content height, which lies at or beyond the bottom
            // scroll position.
            mBinding.nested.smoothScrollTo(
                0,
                mBinding.nested.getChildAt(0).height
            )
        }

    }


}
