/*
 * Base for data-bound activities. onCreate sets the layout into mBinding, then runs the subclass
 * hooks in a fixed order: initVB, initVM, view-model lifecycle registration, status-bar setup,
 * event-bus observers, initData and initEvent. It also provides a two-press exit, a go-home
 * helper, a back click handler, and routing of QQ login results to the Tencent SDK.
 */
package com.talrator.jiajinglling.jy.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.BarUtils
import com.talrator.jiajinglling.jy.ext.toast
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

abstract class BaseActivity<VB:ViewDataBinding,VM:BaseViewModel>:AppCompatActivity() {
    lateinit var mBinding: VB
    /**
     * Time of the last tip in milliseconds; starting at 0 means the first press always shows the
     * tip.
     */
    private var mExitTime: Long = 0

    abstract fun getLayoutIds():Int
    abstract fun getMViewModel():VM?
    abstract fun initData(savedInstanceState: Bundle?)
    open fun initVM(){ getMViewModel()?.getBundle() }
    open fun observeLiveEventBus(){}
    abstract fun initVB()
    abstract fun initEvent()
    abstract fun stateBarIsLight():Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first because subclasses use mBinding inside initVB.
        mBinding = DataBindingUtil.setContentView(this, getLayoutIds()) //同时把databinding绑定到activity了 binding此时持有外层布局
        initVB()
        initVM()
        // Registers the view model as an observer of this activity's lifecycle; a null view model
        // skips this.
        getMViewModel()?.run {
           lifecycle.addObserver(this)
        }
        // Lets LiveData used in layout expressions follow this activity's lifecycle.
        mBinding.lifecycleOwner = this
        initSelf()
        observeLiveEventBus()
        initData(savedInstanceState)
        initEvent()
    }

    private fun initSelf() {
        initStateBar()
    }

    /**
     * Default comes from stateBarIsLight; true asks BarUtils for dark bar icons suited to light
     * backgrounds.
     */
    open fun initStateBar(isLightMode:Boolean=stateBarIsLight()) {
        BarUtils.transparentStatusBar(this)
        BarUtils.transparentNavBar(this)
        BarUtils.setStatusBarLightMode(this,isLightMode)
        BarUtils.setNavBarLightMode(this,isLightMode)
    }
    fun exitWithTips(duration:Long = 3000L){
        // Example: a press at 10000 shows the tip and stores 10000; a press at 11500 is 1500
        // apart, not over 3000, so the activity finishes. A press at 13500 would show the tip
        // again.
        if ((System.currentTimeMillis() -mExitTime)>duration) {
            toast("再次返回关闭app")
            mExitTime = System.currentTimeMillis()
        }else{
            finish()
        }
    }
    fun exitWithHome() {
        // Brings up the home screen without finishing this activity.
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }
    /**
     * Takes a View so layouts can bind it as a click handler.
     */
    fun onClickBack(view: View){
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ 登录回调
        if (requestCode ==10102|| requestCode ==11101) {
            // The listener only logs the outcome.
            Tencent.onActivityResultData(requestCode, resultCode, data,object : IUiListener {
                override fun onComplete(o: Any) {
                    Log.e("qqlogin", o.toString())
                }

                override fun onError(uiError: UiError) {
                    Log.e("qqlogin", uiError.toString())
                }

                override fun onCancel() {
                    Log.e("qqlogin","cancel")
                }

                override fun onWarning(p0: Int) {
                    Log.e("qqlogin","warning")
                }
            })
        }
        // Called for every request code so that other results still reach the framework and
        // fragments.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
