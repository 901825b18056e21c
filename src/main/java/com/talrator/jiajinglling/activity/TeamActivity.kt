/*
 * Lists teams from the server and lets the user join the selected team or change to it. initData
 * stores the isChangeTeam extra in value1, then getTeamList fetches one page of teams, keeps those
 * with status 2 and marks the first as selected. initRv then stores them in list, which the join
 * and change buttons read. Each button asks for confirmation, then posts the selected team's id.
 * On a 200 code it refreshes member info and leaves the screen; on any other code it toasts the
 * server message.
 */
package com.talrator.jiajinglling.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calbevik.common.dialog.LoginDialog
import com.calbevik.common.dialog.PublicTextDialog
import com.calbevik.common.model.PublicData
import com.calbevik.common.myinterface.LoginListener
import com.calbevik.common.myinterface.PublicTextDialogInterface
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.JyUtil
import com.calbevik.common.util.ToastUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.adapter.TeamAdapter
import com.talrator.jiajinglling.databinding.ActivityTeamBinding
import com.talrator.jiajinglling.dialog.CreateTeamDialog
import com.talrator.jiajinglling.jy.AdJyUtils
import com.talrator.jiajinglling.jy.base.BaseActivity
import com.talrator.jiajinglling.jy.base.BaseViewModel
import com.talrator.jiajinglling.jy.ext.onClick
import com.talrator.jiajinglling.model.JoinTeamInfo
import com.talrator.jiajinglling.model.TeamInfo
import com.talrator.jiajinglling.model.TeamInfoResult

import okhttp3.Call

class TeamActivity: BaseActivity<ActivityTeamBinding, BaseViewModel>() {
    private var mViewModel: BaseViewModel? = null
    override fun getMViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun stateBarIsLight(): Boolean {
        return true
    }

    /**
     * Holds the isChangeTeam extra, false when absent; since setPage receives this activity, the
     * layout can read it.
     */
    var value1 = MutableLiveData<Boolean>(false)

    override fun initVB() {
        mBinding.setPage(this)
    }
    override fun initData(savedInstanceState: Bundle?) {
        JyUtil.checkInsert(javaClass.simpleName, { AdJyUtils.showInsert(this,"插屏") }, {  })
        value1.value = intent.getBooleanExtra("isChangeTeam", false)
        getTeamList()
    }
    override fun initEvent() {
        mBinding.tvSkip.onClick {
            onBackPressed()
        }
        mBinding.btnCreate.onClick {
            val dialog = CreateTeamDialog()
            dialog.showNow(supportFragmentManager, "CreateTeamDialog")
            // Of the dialog's three callbacks, only createSuccess does anything here: a successful
            // create closes this screen.
            dialog.confirmClick = {

            }
            dialog.createSuccess = {
                onBackPressed()
            }
            dialog.jumpVip = { }
        }
        mBinding.btnJoin.onClick {
            PublicTextDialog(this, "提示", "是否确认加入当前驾校",object : PublicTextDialogInterface {
                override fun enterClick() {
                    // Calls joinTeam for every entry whose isSelect is set. getTeamList marks the
                    // first kept entry, so an empty list sends no request.
                    for (teamInfo in list) {
                        if (teamInfo.isSelect) {
                            joinTeam(teamInfo.id)
                        }
                    }
                }

                override fun cancleClick() {
                }
            }).show()
        }
        mBinding.btnChange.onClick {
            PublicTextDialog(this, "提示", "是否确认转校",object : PublicTextDialogInterface {
                override fun enterClick() {
                    // Same walk as the join button, but calling changeTeam for each selected
                    // entry.
                    for (teamInfo in list) {
                        if (teamInfo.isSelect) {
                            changeTeam(teamInfo.id)
                        }
                    }
                }

                override fun cancleClick() {
                }
            }).show()
        }
    }

    override fun getLayoutIds(): Int {
        return R.layout.activity_team
    }

    /**
     * Stays empty until initRv runs, and remains empty when the fetch fails or returns no kept
     * rows; in that case both confirmations do nothing.
     */
    var list: List<TeamInfo> = emptyList()

    /**
     * 转校
     * id 学校id
     */
    fun changeTeam(id: Int){
        LogUtils.e("changeTeam:$id")
        // The body is this JoinTeamInfo serialized to JSON by Gson and posted as a string.
        val data = JoinTeamInfo(id)
        val request = HttpBuiler.postStringBuilder("https://backend.example/yg-api/validate/team/changeTeam")
            .content(GsonUtils.toJson(data))
            .build()
        request.execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtil.showShortToast("转校失败")
            }

            override fun onResponse(response: PublicData?, id: Int) {
                // convert runs before the code check on every response, including a null one.
                ConvertUtil<PublicData>(this@TeamActivity).convert(response)
                if (response?.code == 200){
                    ToastUtil.showShortToast("转校成功")
                    // Both getMemberInfo callbacks do the same thing: set RESULT_OK with a
                    // result_key extra and close. The caller therefore gets OK whether the member
                    // refresh succeeds or fails.
                    JyUtil.getMemberInfo(this@TeamActivity,{
                        var intent = Intent()
                        intent.putExtra("result_key", "result_value")
                        setResult(Activity.RESULT_OK, intent)
                        onBackPressed()
                    },{
                        var intent = Intent()
                        intent.putExtra("result_key", "result_value")
                        setResult(Activity.RESULT_OK, intent)
                        onBackPressed()
                    })
                }else{
                    ToastUtil.showShortToast(response?.message)
                }
            }
        })
    }
    /**
     * 加入驾校
     */
    fun joinTeam(teamId: Int){
        // With no token, a login dialog is shown and the method returns. After a successful login
        // only getVipInfo runs, so the user has to confirm the join again.
        if (JyUtil.getToken().isEmpty()) {
            ToastUtil.showShortToast("请先登录")
            LoginDialog(this, object : LoginListener {
                override fun LoginSuccess() {
                    LogUtils.e("123")
                    JyUtil.getVipInfo(this@TeamActivity)
                }

                override fun LoginFail() {

                }
            }).show()
            return
        }
        val data = JoinTeamInfo(teamId)
        val request = HttpBuiler.postStringBuilder("https://backend.example/yg-api/validate/team/joinTeam")
            .content(GsonUtils.toJson(data))
            .build()
        request.execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtil.showShortToast("加入失败")
            }

            override fun onResponse(response: PublicData?, id: Int) {
                ConvertUtil<PublicData>(this@TeamActivity).convert(response)
                // Unlike changeTeam, onBackPressed runs right after getMemberInfo is started,
                // without waiting for its callbacks and without setting a result.
                if (response?.code == 200){
                    ToastUtil.showShortToast("加入成功")
                    JyUtil.getMemberInfo(this@TeamActivity)
                    onBackPressed()
                }else{
                    ToastUtil.showShortToast(response?.message)
                }
            }
        })
    }
    private fun getTeamList(){
        val hashMap = HashMap<String, Any>()
        // Page 1 with size 1000 is the only request, so any teams beyond the first 1000 are never
        // listed.
        hashMap["pageNum"] = "1"
        hashMap["pageSize"] = "1000"
        val request = HttpBuiler.getBuilder("https://backend.example/yg-api/base/team/list", hashMap).build()
        request.execute(object : GenericsCallback<TeamInfoResult>(JsonGenericsSerializator()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                LogUtils.e("1111111  3332")
                ToastUtil.showShortToast(e.message)
            }

            override fun onResponse(response: TeamInfoResult?, id: Int) {
                // A null response, or null or empty rows, returns early. This leaves list empty
                // and the RecyclerView without an adapter.
                if (response == null){
                    return
                }
                if (response.rows.isNullOrEmpty()){
                    return
                }
                val dataList = response.rows
                val newDataList = arrayListOf<TeamInfo>()
                for (teamInfo in dataList) {
                    // Only status 2 rows are kept. For example, rows with statuses 1, 2, 2, 3
                    // leave two teams, and the first of those two becomes selected.
                    if (teamInfo.status == 2){
                        newDataList.add(teamInfo)
                    }
                }

                // When no row has status 2, nothing is selected and initRv receives an empty list.
                newDataList.firstOrNull()?.isSelect = true
                initRv(newDataList)
            }
        })
    }

    private var mAdapter: TeamAdapter? = null
    /**
     * Each call replaces list and builds a fresh TeamAdapter over the same dataList, shown in a
     * two-column grid. The buttons and the adapter therefore read the isSelect flags of the same
     * TeamInfo objects.
     */
    fun initRv(dataList: List<TeamInfo>){
        this.list = dataList
        mAdapter = TeamAdapter(dataList)
        mBinding.rv.layoutManager = GridLayoutManager(this, 2)
        mBinding.rv.adapter = mAdapter
    }
}
