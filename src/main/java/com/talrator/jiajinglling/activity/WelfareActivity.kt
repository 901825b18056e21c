/*
 * Shows a grid of study resources in four named groups that the user unlocks one by one by
 * watching a rewarded video, then opens the screen that matches each item. initRv loads the groups
 * from the saved "welfareList" JSON or the built-in defaults, counts unlocked items, fills a
 * ten-slot lock grid and the group list, and opens everything once ten are unlocked or the user is
 * VIP. Clicks reach toUnlock, which goes through showReward, saves the list, jumps via toJump, may
 * start a three-day free-member timer, and then reruns initRv. initVipTime reads that timer to
 * show the remaining hours.
 */
package com.talrator.jiajinglling.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.anythink.core.api.ATAdInfo
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calbevik.common.CApplication
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.base.BaseActivity
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.adapter.WelfareLockAdapter
import com.talrator.jiajinglling.adapter.WelfareParentAdapter
import com.talrator.jiajinglling.model.WelfareData

/**
 * The item statuses that drive clicks are 1 (runs toUnlock), 2 (shows a toast only) and 3 (opens
 * the item directly through toJump).
 */
class WelfareActivity : BaseActivity() {
    lateinit var rvlock: RecyclerView
    lateinit var rvParent: RecyclerView
    lateinit var tvUnlockTimes: TextView
    lateinit var vipTime: TextView
    lateinit var toVip: ImageView
    /**
     * Receives one icon resource per slot of the unlock grid, never item data.
     */
    val lockAdapter by lazy { WelfareLockAdapter() }
    /**
     * Item clicks branch on status. Any status other than 1, 2 or 3 does nothing.
     */
    val parentAdapter by lazy {
        WelfareParentAdapter().apply {
            setClickItem {
                when (it.status) {
                    1 -> {
                        toUnlock(it)
                    }

                    2 -> {
                        ToastUtil.showLongToast("该权益已解锁,快去解锁其他权益")
                    }

                    3 -> {
                        toJump(it)
                    }

                }

            }
        }
    }

    /**
     * Default content, used when nothing has been saved yet: four groups holding 15 items, all
     * with status 1. In that case welfareList is this same list object, so later status changes
     * also change this field.
     */
    val WELFARE_LIST = arrayListOf(
        Pair(
            "提分冲刺备考宝典", arrayListOf(
                WelfareData(R.mipmap.icon_welfare_1, "提分宝典", "禁止标志考题精讲", 1),
                WelfareData(R.mipmap.icon_welfare_2, "强化练习", "解析交警手势题目", 1),
                WelfareData(R.mipmap.icon_welfare_3, "名师筛选", "警告标识考题全解析", 1),
                WelfareData(R.mipmap.icon_welfare_4, "押题密卷", "警告标识考题全解析", 1)
            )
        ),
        Pair(
            "考场实战精选", arrayListOf(
                WelfareData(R.mipmap.icon_welfare_5, "模拟真实考场", "禁止标志考题精讲", 1),
                WelfareData(R.mipmap.icon_welfare_6, "限速题", "解析交警手势题目", 1),
                WelfareData(R.mipmap.icon_welfare_7, "精选考题", "警告标识考题全解析", 1)
            )
        ),
        Pair(
            "驾考精华汇总", arrayListOf(
                WelfareData(R.mipmap.icon_welfare_8, "科目一知识点大全", "梳理要点全掌握", 1),
                WelfareData(R.mipmap.icon_welfare_9, "科目二点位讲解", "点位技巧讲解", 1),
                WelfareData(R.mipmap.icon_welfare_10, "科目三一把过秘诀", "稳过核心技巧", 1),
                WelfareData(R.mipmap.icon_welfare_11, "科目四超全知识点", "高频知识点盘点", 1)
            )
        ),
        Pair(
            "标志手势考题合集", arrayListOf(
                WelfareData(R.mipmap.icon_welfare_8, "禁止标志题", "禁止标志考题精讲", 1),
                WelfareData(R.mipmap.icon_welfare_9, "交警手势题", "解析交警手势题目", 1),
                WelfareData(R.mipmap.icon_welfare_10, "警告标识题", "警告标识考题全解析", 1),
                WelfareData(R.mipmap.icon_welfare_11, "标志/标线题", "标志 / 标线题全攻略", 1)
            )
        ),
    )
    var type = 0

    /**
     * Holds the data the screen shows and the data toUnlock saves. Each Pair is a group title and
     * its items.
     */
    var welfareList = arrayListOf<Pair<String, ArrayList<WelfareData>>>()

    /**
     * Set only by the ad's reward callback and reset before each ad load, so closing an ad without
     * a reward unlocks nothing.
     */
    var isReward = false

    override fun setLayout(): Int = R.layout.activity_welfare

    /**
     * Each view must exist in the layout, or !! throws. initRv writes to all of them, so this must
     * run before setData.
     */
    override fun setView() {
        rvlock = findViewById<RecyclerView>(R.id.rv_lock)!!
        rvParent = findViewById<RecyclerView>(R.id.rv_parent)!!
        tvUnlockTimes = findViewById<TextView>(R.id.tv_unlock_times)!!
        vipTime = findViewById<TextView>(R.id.vip_time)!!
        toVip = findViewById<ImageView>(R.id.to_vip)!!
    }

    override fun setData() {
        initRv()
    }

    /**
     * Rebuilds both lists from storage on every call, dropping any in-memory state. toUnlock
     * relies on this after saving.
     */
    private fun initRv() {
        val unLockList = arrayListOf<Int>()
        val json = SPUtils.getParam("welfareList","") as String
        welfareList = if (json.isEmpty()) {
            WELFARE_LIST
        } else {
            val type = object : TypeToken<ArrayList<Pair<String, ArrayList<WelfareData>>>>() {}.type
            // Reads back exactly the shape toUnlock writes with Gson().toJson(welfareList), so the
            // saved structure and this TypeToken must stay in step.
            Gson().fromJson(json, type)
        }
        // Counts items with status 2 across all groups. Saved data never holds status 3, so this
        // counts real unlocks.
        var unLockSize = 0
        welfareList.forEach {
            it.second.forEach { v ->
                if (v.status==2) {
                    unLockSize++
                }
            }
        }

        unLockList.clear()
        // The grid always has ten slots. For example, 3 unlocked items give 3 unlock icons
        // followed by 7 lock icons. Counts of ten or more fill every slot.
        for (i in 0 until 10) {
            unLockList.add(
                if (i < unLockSize) R.mipmap.icon_welfare_unlock else R.mipmap.icon_welfare_lock
            )
        }
        tvUnlockTimes.text = "已经解锁 $unLockSize 次"
        // Five columns, so the ten slots form two rows.
        rvlock.layoutManager = GridLayoutManager(this, 5)
        rvlock.adapter = lockAdapter
        lockAdapter.setList(unLockList)

        // Status 3 is set only in memory and is never saved. It is reapplied on each load for a VIP
        // or once ten items have been unlocked, which keeps the saved statuses at 2.
        if (unLockSize >= 10 || CApplication.getInstance().isVip) { // 全部开放
            welfareList.forEach {
                it.second.forEach { v -> v.status=3 }
            }
        }
        // Scrolling is turned off in both directions, so this list never scrolls on its own.
        rvParent.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rvParent.adapter = parentAdapter
        parentAdapter.setList(welfareList)

        initVipTime()

    }


    /**
     * A stored value of 0L means the timer never started, and the label stays hidden.
     */
    private fun initVipTime() {
        val vipTimeStamp = SPUtils.getParam("localVipTimestamp",0L) as Long
        if (vipTimeStamp == 0L) {
            vipTime.visibility = View.GONE
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            val differReal = currentTimeMillis - vipTimeStamp
           LogUtils.e("tete:${differReal}")
            // The window is three days, 259,200,000 ms. Past it, the label is hidden.
            if (differReal <= 3 * 24 * 60 * 60 * 1000) {

                vipTime.text =
                    "免费会员将在 ${(3 * 24 * 60 * 60 * 1000 - differReal) / 1000 / 3600} 小时后到期"
                vipTime.visibility = View.VISIBLE
            } else {
                vipTime.visibility = View.GONE
            }
        }

    }

    /**
     * 解锁
     */
    private fun toUnlock(welfareData: WelfareData) {
        // Everything below runs only after showReward decides the unlock is earned, either at once
        // or when a rewarded ad closes.
        showReward {
            welfareData.status = 2


            // The whole list is saved, not just this item, and it is saved before initRv reloads
            // it, so the new status 2 survives the reload.
            SPUtils.setParam("welfareList", Gson().toJson(welfareList))
            toJump(welfareData)

            var unLockSize2 = 0
            welfareList.forEach {
                it.second.forEach { v ->
                    if (v.status == 2) {
                        unLockSize2++
                        LogUtils.e("unLockSize it.status:${v.status}")
                    }
                }
            }
            // Checks for exactly ten, so the timestamp is written only on the unlock that reaches
            // ten and not on later ones.
            if (unLockSize2 == 10) {  // 解锁了10次开始计时
                SPUtils.setParam("localVipTimestamp", System.currentTimeMillis())
                initVipTime()
            }

            // Reloads from storage so the grid, the counter and the open-all rule show the new
            // unlock.
            initRv()
            LogUtils.e("unLockSize:${unLockSize2}")
        }
    }

    /**
     * 跳转
     */
    private fun toJump(welfareData: WelfareData) {
        // Matches on the exact title text, so a title changed in WELFARE_LIST (or already in saved
        // JSON) must also change here. A title with no branch only shows the toast.
        ToastUtil.showLongToast(welfareData.title)
        when (welfareData.title) {
            "禁止标志题" -> {
                // The four gesture items all open GestureActivity and differ only in the int
                // extra.
                Intent(this, GestureActivity::class.java).apply {
                    putExtra("GestureActivity", 0)
                    startActivity(this)
                }
            }

            "交警手势题" -> {
                Intent(this, GestureActivity::class.java).apply {
                    putExtra("GestureActivity", 2)
                    startActivity(this)
                }
            }

            "警告标识题" -> {
                Intent(this, GestureActivity::class.java).apply {
                    putExtra("GestureActivity", 3)
                    startActivity(this)
                }
            }

            "标志/标线题" -> {
                Intent(this, GestureActivity::class.java).apply {
                    putExtra("GestureActivity", 1)
                    startActivity(this)
                }
            }

            "模拟真实考场" -> {
                // toClass comes from BaseActivity. It passes this bundle with subject 1 to
                // RealExamActivity.
                toClass(RealExamActivity::class.java, Bundle().apply {
                    putInt("subject", 1)
                })
            }
            // 限速题
            "限速题" -> {
                // These items open NewPicActivity and differ only in the typeString extra.
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_7")
                    startActivity(this)
                }
            }
            // 名师筛选
            "名师筛选" -> {
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_18")
                    startActivity(this)
                }
            }
            // 强化练习
            "强化练习" -> {
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_17")
                    startActivity(this)
                }
            }
            // 押题密卷
            "押题密卷" -> {
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_10")
                    startActivity(this)
                }
            }
            // 精选考题
            "精选考题" -> {
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_3")
                    startActivity(this)
                }
            }
            // 提分宝典
            "提分宝典" -> {
                Intent(this, NewPicActivity::class.java).apply {
                    putExtra("typeString", "type_16")
                    startActivity(this)
                }
            }
            // 科目一知识点大全
            "科目一知识点大全" -> {
                // The four subject items open SRActivity with subject values 4 to 7.
                Intent(this, SRActivity::class.java).apply {
                    putExtra("subject", 4)
                    startActivity(this)
                }
            }
            // 科目二点位讲解
            "科目二点位讲解" -> {
                Intent(this, SRActivity::class.java).apply {
                    putExtra("subject", 5)
                    startActivity(this)
                }
            }
            // 科目三一把过秘诀
            "科目三一把过秘诀" -> {
                Intent(this, SRActivity::class.java).apply {
                    putExtra("subject", 6)
                    startActivity(this)
                }
            }
            // 科目四超全知识点
            "科目四超全知识点" -> {
                Intent(this, SRActivity::class.java).apply {
                    putExtra("subject", 7)
                    startActivity(this)
                }
            }

        }
    }


    override fun setClick() {
        (fvbi(R.id.iv_back) as ImageView).setOnClickListener {
            onBackPressed()
        }
        toVip.setOnClickListener {
            startActivity(Intent(this,VipActivity::class.java))
        }

    }

    override fun getPlacementId(): String {
        // All three ad settings for this screen use the "热启动开屏1" key.
        return CApplication.getInstance().getPlacementId("热启动开屏1")
    }

    override fun getScenarioId(): String {
        return CApplication.getInstance().getSceneId("热启动开屏1")
    }

    override fun isShowAd(): Boolean {
        return CApplication.getInstance().isShowAd("热启动开屏1")
    }


    /**
     * VIP users, or users for whom the "激励视频" ad is turned off, unlock at once without an ad.
     */
    private fun showReward(onUnlock: () -> Unit) {
        if (!CApplication.getInstance().isVip && CApplication.getInstance()
                .isShowAd("激励视频")
        ) {
            // The loading dialog is closed on both load success and failure. A failed load leaves
            // the item locked.
            showDialog("提示", "获取资源中，请稍后...")
            isReward = false
            RewardVideoAdUtil.getInstance()
                .loadAd("激励视频", mContext, object : RewardVideoExListener {
                    override fun onRewardFailed(atAdInfo: Any) {
                        dissmiss()
                    }

                    override fun onRewardedVideoAdLoaded() {
                        dissmiss()
                        RewardVideoAdUtil.getInstance()
                            .showAd(this@WelfareActivity)
                    }

                    override fun onReward(atAdInfo: ATAdInfo) {
                        isReward = true
                    }

                    // Unlock happens on close and not on reward, so the next screen opens only
                    // after the ad is gone.
                    override fun onClose(atAdInfo: ATAdInfo) {
                        if (isReward) {
                            onUnlock()
                        }
                    }
                })
        } else {
            onUnlock()
        }
    }



}
