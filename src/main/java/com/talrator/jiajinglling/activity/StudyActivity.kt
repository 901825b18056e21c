/*
 * Shows one of two memory-aid pages, picked by the integer extra StudyActivityType. initVB hands
 * this activity to the binding as its page, so the layout can read title. initData then sets title
 * and shows exactly one of the letter and pic views.
 */
package com.talrator.jiajinglling.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.calbevik.common.util.JyUtil
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.databinding.ActivityStudyBinding
import com.talrator.jiajinglling.jy.AdJyUtils
import com.talrator.jiajinglling.jy.base.BaseActivity
import com.talrator.jiajinglling.jy.base.BaseViewModel

class StudyActivity : BaseActivity<ActivityStudyBinding, BaseViewModel>() {
    private var mViewModel: BaseViewModel? = null
    override fun getMViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * Starts empty and is set once in initData from the StudyActivityType extra.
     */
    val title = MutableLiveData("")
    override fun stateBarIsLight(): Boolean {
        return true
    }

    override fun initVB() {
        mBinding.setPage(this)

    }

    override fun initData(savedInstanceState: Bundle?) {
        JyUtil.checkInsert(javaClass.simpleName, { AdJyUtils.showInsert(this,"插屏") }, {  })
        // Only the value 1 picks the letter view. Any other value, including the -1 default when
        // the extra is absent, picks the pic view and its title.
        if (intent.getIntExtra("StudyActivityType",-1) == 1){
            title.value = "字母速记口诀"
            mBinding.letter.visibility = View.VISIBLE
            mBinding.pic.visibility = View.GONE
        }else{
            title.value = "图标速记口诀"
            mBinding.letter.visibility = View.GONE
            mBinding.pic.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {


    }
    override fun getLayoutIds(): Int {
        return R.layout.activity_study
    }
}
