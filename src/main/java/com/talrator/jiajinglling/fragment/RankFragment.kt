/*
 * Shows a team ranking and a native ad each time this page is marked visible to the user. The team
 * list is fetched over HTTP and converted into TeamInfo entries. The first three entries fill
 * fixed name and score views in the binding, and any further entries go to a RecyclerView through
 * RankAdapter. The ad is loaded at the current size of its container, or the container is passed
 * to isShow(false) when the application turns ads off for the placement.
 */
package com.talrator.jiajinglling.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.blankj.utilcode.util.LogUtils
import com.calbevik.common.CApplication
import com.calbevik.common.ad.util.NativeAdUtil
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.ToastUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.adapter.RankAdapter
import com.talrator.jiajinglling.databinding.FragmentRankBinding
import com.talrator.jiajinglling.jy.base.BaseFragment
import com.talrator.jiajinglling.jy.base.BaseViewModel
import com.talrator.jiajinglling.jy.ext.isShow
import com.talrator.jiajinglling.model.TeamInfo
import com.talrator.jiajinglling.model.TeamInfoResult
import okhttp3.Call

class RankFragment : BaseFragment<FragmentRankBinding,BaseViewModel>() {
    /**
     * Set by initRv each time the response has more than three teams.
     */
    private var adapter: RankAdapter?=null
    override fun initVB() {
        // Hands this fragment to the layout as its page variable so layout expressions can reach
        // its public members.
        mBinding.page = this@RankFragment
    }

    private fun getMemberList() {
        // Sends an empty parameter map; the result arrives in one of the two callbacks below.
        val builer = HttpBuiler.getBuilder("https://api.example/yg-api/base/team/teamList", HashMap())
        builer.build().execute(object : GenericsCallback<TeamInfoResult>(JsonGenericsSerializator()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                LogUtils.e("1111111  3332")
                ToastUtil.showShortToast(e.message)
            }

            // A null response leaves every view as it was.
            override fun onResponse(response: TeamInfoResult?, id: Int) {
                LogUtils.json(response)
                response?.let {
                    // A null context means the fragment is detached, so onResponse returns before
                    // touching the binding.
                    val data = ConvertUtil<List<TeamInfo>>(context ?: return).convert(it)
                    mBinding.apply {
                        // At least one team fills slot one; slots two and three each need a longer
                        // list.
                        if (data.isNotEmpty()) {
                            tvName1.text = data[0].teamName
                            tvScore1.text = data[0].teamGrade.toString()
                        }
                        if (data.size>1) {
                            tvName2.text = data[1].teamName
                            tvScore2.text = data[1].teamGrade.toString()
                        }
                        if (data.size>2) {
                            tvName3.text = data[2].teamName
                            tvScore3.text = data[2].teamGrade.toString()
                        }
                        if (data.size>3) {
                            // Example: with five teams, drop(3) keeps indices 3 and 4, so ranks
                            // four and five appear in the list. With three or fewer teams initRv
                            // is not called and an earlier list stays on screen.
                            initRv(data.drop(3))
                        }
                    }
                }
            }

        })
    }

    /**
     * Builds a new adapter and layout manager on every call; requireContext throws if the fragment
     * is not attached.
     */
    fun initRv(data: List<TeamInfo>) {
        mBinding.rv.apply {
            // Inside apply, adapter alone would name the RecyclerView's property, so the qualified
            // this targets the fragment field.
            this@RankFragment.adapter=RankAdapter(data)
            this.adapter=this@RankFragment.adapter
            layoutManager=LinearLayoutManager(this@RankFragment.requireContext())
        }
    }

    private var nativeAdUtil:NativeAdUtil?=null
    /**
     * Every time a pager marks this page visible, both the list and the ad are requested again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            getMemberList()
            initNative()
        }
    }
    private fun initNative() {
        nativeAdUtil= NativeAdUtil()
        // The container's current laid-out size is passed as the requested ad size.
        val w = mBinding.nativeAdView.width
        val h = mBinding.nativeAdView.height
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAdUtil?.loadNativeAd(requireContext(), "原生", w, h, mBinding.nativeAdView, object :
                ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    // Shows the loaded ad; the view passed back to the lambda is not used.
                    nativeAdUtil?.showNativeAd("原生") { _view, _ ->
                    }
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                }
            })
        } else {
            mBinding.nativeAdView.isShow(false)
        }
    }
    /**
     * Left empty because loading is driven by setUserVisibleHint instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getLayoutIds(): Int {
       return R.layout.fragment_rank
    }

    /**
     * Returning null makes BaseFragment skip registering a lifecycle observer.
     */
    override fun getMViewModel(): BaseViewModel? {
        return null
    }

}
