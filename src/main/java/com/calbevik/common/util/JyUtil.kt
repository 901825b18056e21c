/*
 * Keeps the signed-in user's team in SharedPreferences through SPUtils, and refreshes the team and
 * the isVip flag from the server. getMemberInfo and getVipInfo both return early when no token is
 * stored. getMemberInfo stores the team from the reply, or clears it, and then posts
 * EventData(true) on the EventBus. checkInsert keeps an in-memory count per key, which is lost
 * when the process ends.
 */
package com.calbevik.common.util

import android.content.Context
import com.calbevik.common.CApplication
import com.calbevik.common.model.EventData
import com.calbevik.common.model.TDRes
import com.calbevik.common.model.TeamDetailResult
import com.calbevik.common.model.vip.UserVipData
import com.calbevik.common.model.vip.UserVipModel
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Login and team state kept in SP, and the requests that refresh it.
 */
object JyUtil {
    /**
     * Defaults that are shown and stored while the user has no team.
     */
    private const val NO_TEAM_NAME = "选择您的驾校"
    private const val NO_TEAM_SLOGAN = "加入您的驾校战队吧"

    private val insertCounts = HashMap<String, Int>()

    /**
     * Id of the user's team, -1 when the user is in no team.
     */
    var teamId: Long
        get() = SPUtils.getParam("teamId", -1L) as Long
        /**
         * Only JyUtil writes teamId; reads go through getLong because the default -1L is a Long.
         */
        private set(value) {
            SPUtils.setParam("teamId", value)
        }

    fun getToken(): String = SPUtils.getParam("token", "").toString()

    fun isVip(): Boolean = CApplication.getInstance().getIsVip()

    fun getTeamName(): String = SPUtils.getParam("teamName", NO_TEAM_NAME).toString()

    fun getTeamSlogan(): String = SPUtils.getParam("teamSlogan", NO_TEAM_SLOGAN).toString()

    fun getTeamPhoto(): String = SPUtils.getParam("teamPhoto", "").toString()

    fun isCheeseTeam(): Boolean = teamId != -1L

    fun clearTeamInfo() {
        teamId = -1L
        SPUtils.setParam("teamName", NO_TEAM_NAME)
        SPUtils.setParam("teamSlogan", NO_TEAM_SLOGAN)
        SPUtils.setParam("teamPhoto", "")
    }

    /**
     * Fetches the logged-in user's own team and stores it (or clears it when the user has none),
     * then posts EventData so the team card refreshes.
     */
    fun getMemberInfo(ctx: Context, success: () -> Unit = {}, error: () -> Unit = {}) {
        // Without a token the user counts as signed out: the stored team is cleared and error
        // runs, with no request made.
        if (getToken().isEmpty()) {
            clearTeamInfo()
            error()
            return
        }
        HttpBuiler.getBuilder("https://api.example/yg-api/validate/team/getInfo", HashMap<String, Any>())
            .build()
            .execute(object : GenericsCallback<TDRes>(JsonGenericsSerializator()) {
                // A failed request leaves the stored team as it was.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    error()
                }

                override fun onResponse(response: TDRes?, id: Int) {
                    if (response == null) {
                        error()
                        return
                    }
                    val data = ConvertUtil<TeamDetailResult>(ctx).convert(response)
                    // Any code other than 200 keeps the stored team and skips the event.
                    if (response.code != 200) {
                        error()
                        return
                    }
                    // A 200 reply with no data or no team id means the user has no team, so the
                    // team is cleared; a missing name, slogan or photo is stored as an empty
                    // string.
                    if (data?.id != null) {
                        teamId = data.id
                        SPUtils.setParam("teamName", data.teamName ?: "")
                        SPUtils.setParam("teamSlogan", data.teamSlogan ?: "")
                        SPUtils.setParam("teamPhoto", data.teamPhoto ?: "")
                    } else {
                        clearTeamInfo()
                    }
                    // Posted for both stored and cleared teams, before success runs.
                    EventBus.getDefault().post(EventData(true))
                    success()
                }
            })
    }

    /**
     * Refreshes SP isVip from the server's VIP status of the logged-in user.
     */
    fun getVipInfo(ctx: Context) {
        // With no token, no request is made and isVip keeps its stored value.
        if (getToken().isEmpty()) {
            return
        }
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
            .content("")
            .build()
            .execute(object : GenericsCallback<UserVipModel>(JsonGenericsSerializator()) {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: UserVipModel?, id: Int) {
                    // A null reply, or one from which ConvertUtil gives no data, sets isVip to
                    // false.
                    val data = response?.let { ConvertUtil<UserVipData>(ctx).convert(it) }
                    if (data != null) {
                        val endTime = data.endTime
                        // isVip is written only when endTime is longer than 10 characters, and
                        // then it is true only for status 1; a shorter or missing endTime leaves
                        // it unchanged.
                        if (endTime != null && endTime.length > 10) {
                            SPUtils.setParam("isVip", data.status == 1)
                        }
                    } else {
                        SPUtils.setParam("isVip", false)
                    }
                }
            })
    }

    /**
     * Counts the calls for each key and runs show on every intervalNum-th call of the promotion
     * config, notShow otherwise (and always when no interval is configured). The key "clear" resets
     * every count.
     */
    fun checkInsert(key: String, show: () -> Unit, notShow: () -> Unit) {
        if (key == "clear") {
            insertCounts.clear()
            return
        }
        // A blank, non-numeric or missing intervalNum gives 0; spaces are trimmed, so " 3 " gives
        // 3.
        val interval = CApplication.getInstance().promoteWebData?.intervalNum?.trim()?.toIntOrNull() ?: 0
        if (interval <= 0) {
            notShow()
            return
        }
        // With interval 3, calls 1 and 2 store 1 and 2 and run notShow, and call 3 resets the
        // count to 0 and runs show; interval 1 shows on every call.
        val count = (insertCounts[key] ?: 0) + 1
        if (count >= interval) {
            insertCounts[key] = 0
            show()
        } else {
            insertCounts[key] = count
            notShow()
        }
    }
}
