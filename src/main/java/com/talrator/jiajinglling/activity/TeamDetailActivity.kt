/*
 * Shows one team's details. On start it runs JyUtil's insert-ad check, then requests team info for
 * JyUtil.teamId in a single page of up to 1000 members. The leader goes into the header, and the
 * other members go into a RecyclerView through TeamDetailAdapter. If the stored nickname equals
 * the leader's, the team's review status can hide the bottom bar and open a blocking dialog. The
 * exit button posts a quit request, and the change button opens TeamActivity; both paths end by
 * closing this screen when they succeed.
 */
package com.talrator.jiajinglling.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.calbevik.common.dialog.PublicTextDialog
import com.calbevik.common.model.BaseTeamMember
import com.calbevik.common.model.PublicData
import com.calbevik.common.model.TDRes
import com.calbevik.common.model.TeamDetailResult
import com.calbevik.common.myinterface.PublicTextDialogInterface
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.ImageLoaderManager
import com.calbevik.common.util.JyUtil
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.adapter.TeamDetailAdapter
import com.talrator.jiajinglling.databinding.ActivityTeamDetailBinding
import com.talrator.jiajinglling.jy.AdJyUtils
import com.talrator.jiajinglling.jy.base.BaseActivity
import com.talrator.jiajinglling.jy.base.BaseViewModel
import com.talrator.jiajinglling.jy.ext.onClick
import okhttp3.Call

class TeamDetailActivity : BaseActivity<ActivityTeamDetailBinding, BaseViewModel>() {


    /**
     * No ViewModel is supplied, so the screen's state lives in this activity's own fields such as
     * teamCnt and teamName.
     */
    override fun getMViewModel(): BaseViewModel? =
        null

    override fun getLayoutIds() = R.layout.activity_team_detail

    override fun stateBarIsLight(): Boolean {
        return true
    }

        override fun initVB() {
            // Binds this activity as the layout's page variable, so the layout can read its public
            // members, for example the teamCnt LiveData.
            mBinding.page = this
        }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes the class name, a lambda that shows the insert ad and an empty lambda. The member
        // request below starts straight away and does not wait for either lambda.
        JyUtil.checkInsert(javaClass.simpleName, { AdJyUtils.showInsert(this, "插屏") }, {})
        //初始化列表
        getMemberList()

    }

    //获取队员列表信息

    private fun getMemberList() {
        // With teamId -1 no request is sent, so the list stays empty and teamCnt keeps its initial
        // "1人" text.
        if (JyUtil.teamId == -1L) return
        val params = HashMap<String, Any>()
        params["id"] = JyUtil.teamId
        // Page 1 with size 1000 brings at most the first 1000 members in one response, and the
        // count shown below covers only those.
        params["pageNum"] = "1"
        params["pageSize"] = "1000"
        HttpBuiler.getBuilder("https://api.example/yg-api/validate/team/getInfo", params).build()
            .execute(object : GenericsCallback<TDRes>(JsonGenericsSerializator()) {
                // A failed request only logs and toasts the exception message, and the screen
                // keeps its default header and empty list.
                override fun onError(call: Call, e: Exception, id: Int) {

                    LogUtils.e("1111111  3332")
                    ToastUtil.showShortToast(e.message)
                }

                override fun onResponse(response: TDRes?, id: Int) {
                    // Converts the raw TDRes into TeamDetailResult with a ConvertUtil bound to
                    // this activity. A null response yields null here, so nothing below runs.
                    val convert = response?.let { ConvertUtil<TeamDetailResult>(this@TeamDetailActivity).convert(it) }

                    if (convert?.baseTeamMemberList != null) {
                        // The count is taken before the leader is filtered out. For example, 5
                        // members with one leader shows "5人" while the list shows 4 rows.
                        teamCnt.value = "驾校总人数：${convert.baseTeamMemberList?.size}人"
                        mBinding.title.text = convert.teamName
                        //设置队长
                        convert.baseTeamMemberList!!.iterator().forEach {
                            if (it.teamLeader != null) {
                                if (it.teamLeader == 1) {
                                    LogUtils.e(it.teamLeader)
                                    ImageLoaderManager.loadCircleImage(this@TeamDetailActivity,
                                        it.avator,
                                        mBinding.ivCaptain)
                                    mBinding.tvCaptain.text = it.nickName

                                    //当前用户是队长时按审核状态处理
                                    if (SPUtils.getParam("nickname", "").toString().isNotEmpty()
                                        && SPUtils.getParam("nickname", "").toString() == it.nickName) {
                                        initStatus(convert.status)
                                    }
                                }

                            }
                        }
                        //移除队长
                        var bxList =
                            convert.baseTeamMemberList?.filter { it.teamLeader != 1 }
                        if (bxList == null) {
                            return
                        }
                        //初始化rv
                        initRv(bxList)
                    }


                }

            })
    }


    /**
     * Only statuses 0 and 1 act. Each hides the bottom bar and shows a dialog, while any other
     * value, including null, leaves the screen unchanged.
     */
    fun initStatus(status: Int?) {
        when (status) {
            0 -> {
                mBinding.bottom.visibility = View.GONE
                // For status 0, confirm sends updateData with empty params. On code 200 it calls
                // JyUtil.getMemberInfo, and both of that call's callbacks close the screen; any
                // other code, or an error, closes it directly. A null response does nothing.
                PublicTextDialog(this@TeamDetailActivity,
                    "提示",
                    "您的战队未通过审核,点击确认可重新创建战队",
                    object : PublicTextDialogInterface {
                        override fun enterClick() {
                            HttpBuiler.getBuilder("https://api.example/yg-api/validate/team/updateData", HashMap<String, String>()).build()
                                .execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
                                    override fun onResponse(response: PublicData?, id: Int) {
                                        response?.let {
                                            if (it.code==200){
                                                JyUtil.getMemberInfo(this@TeamDetailActivity,{onBackPressed()},{onBackPressed()}) }
                                            else {
                                                onBackPressed()
                                            }
                                        }
                                    }
                                    override fun onError(call: Call?, e: Exception?, id: Int) {
                                        ToastUtil.showShortToast(e!!.message)
                                        onBackPressed()
                                    }
                                })

                        }

                        override fun cancleClick() {
                            onBackPressed()
                        }
                    }).show()
            }
            // For status 1, the dialog offers no action except leaving: both buttons just close
            // the screen.
            1 -> {
                mBinding.bottom.visibility = View.GONE
                PublicTextDialog(this@TeamDetailActivity,
                    "提示",
                    "该战队正在审核中...",
                    object : PublicTextDialogInterface {
                        override fun enterClick() {
                            onBackPressed()
                        }

                        override fun cancleClick() {
                            onBackPressed()
                        }
                    }).show()
            }
            else ->{
            }
        }
    }

    //初始化rv
    fun initRv(bxList: List<BaseTeamMember>?) {
        // Builds a new layout manager and adapter on every call, so each call replaces the whole
        // list rather than appending to it.
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        val adapter = TeamDetailAdapter()
        adapter.setList(bxList)
        mBinding.rv.adapter = adapter
    }

    override fun initEvent() {
        // Confirming the dialog posts an empty body to quitTeam. Cancel adds no action of its own.
        mBinding.btnExit.onClick {
            PublicTextDialog(this@TeamDetailActivity,
                "提示",
                "是否确认退出当前驾校",
                object : PublicTextDialogInterface {
                    override fun enterClick() {
                        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/team/quitTeam").content("").build()
                            .execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
                                override fun onError(call: Call?, e: Exception?, id: Int) {
                                    ToastUtil.showShortToast("退出失败")
                                }

                                override fun onResponse(response: PublicData?, id: Int) {
                                    // The value from convert is not kept, and the success check
                                    // reads code straight from the raw response.
                                    ConvertUtil<PublicData>(this@TeamDetailActivity).convert(response)
                                    if (response?.code == 200) {
                                        ToastUtil.showShortToast("退出成功")
                                        // On code 200 the team data held by JyUtil is cleared
                                        // before leaving. On any other code the server message is
                                        // toasted and the screen stays open.
                                        JyUtil.clearTeamInfo()
                                        onBackPressed()
                                    } else {
                                        ToastUtil.showShortToast(response?.message)
                                    }
                                }

                            })
                    }

                    override fun cancleClick() {
                    }
                })
                .show()
        }
        mBinding.btnChange.onClick {
            // Launched through startForResult so that TeamActivity's RESULT_OK closes this screen
            // as well.
            val intent = Intent(this@TeamDetailActivity, TeamActivity::class.java)
            intent.putExtra("isChangeTeam", true)
            startForResult.launch(intent)
        }

    }

    /**
     * Shown until a response replaces it with the member count.
     */
    val teamCnt = MutableLiveData<String>("驾校总人数：1人")
    /**
     * Nothing in this class writes teamName, because the title TextView is set directly from the
     * response.
     */
    val teamName = MutableLiveData<String>("")


    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Only RESULT_OK closes this screen; other result codes
     * keep it open.
     */
    private val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult? ->
        if (result?.resultCode == RESULT_OK) {
            val value = result.data?.getStringExtra("result_key")
            onBackPressed()
        }
    }
}
