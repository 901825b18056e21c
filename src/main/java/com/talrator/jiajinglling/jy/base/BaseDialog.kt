/*
 * Base for data-bound dialog fragments. Position, size, dim amount and outside-touch behavior are
 * kept in fields, set through setConfig, and applied to the dialog window by setSite in onStart,
 * once the window exists. onCreateView inflates the binding from layoutResId, and onViewCreated
 * then runs initVB before initData.
 */
package com.talrator.jiajinglling.jy.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrator.jiajinglling.R

abstract class BaseDialog<D : ViewDataBinding> : DialogFragment() {

    var isOnTouchOutSide:Boolean=false//是否能触摸外部取消
     var x: Int = 0
     var y: Int = 0
//position 显示在屏幕 如左上角 应该(0,0) y表示距离顶部偏移量
    var isStatusBarLight: Boolean=true
    var gravity:Int=Gravity.CENTER
    /**
     * Dim amount behind the dialog, from 0 for none to 1 for fully dark.
     */
    var alpha:Float=0.8F
    var windowWidth:Int = ViewGroup.LayoutParams.MATCH_PARENT
    var windowHeight:Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Takes effect only if called before onStart runs. Its default height is WRAP_CONTENT while
     * the field starts at MATCH_PARENT, so calling it with defaults changes the height.
     */
    open fun setConfig(_isOnTouchOutSide:Boolean=false ,_isStatusBarLight: Boolean=true,_gravity:Int=Gravity.CENTER,
         _x: Int = 0,_y: Int = 0,_alpha:Float=0.8F,_windowWidth:Int=ViewGroup.LayoutParams.MATCH_PARENT,
                     _windowHeight:Int=ViewGroup.LayoutParams.WRAP_CONTENT

    ){
        isOnTouchOutSide=_isOnTouchOutSide
        isStatusBarLight = _isStatusBarLight
        gravity=_gravity
        x=_x
        y=_y
        alpha=_alpha
        windowWidth=_windowWidth
        windowHeight=_windowHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle) //不能放在onviewcreate里
    }
    lateinit var dialogBinding: D
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container because DialogFragment adds the root view itself.
        dialogBinding=DataBindingUtil.inflate(inflater, layoutResId(),container,false)
        return dialogBinding.getRoot()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVB()
        // Uses the fragment itself as lifecycle owner, not viewLifecycleOwner.
        dialogBinding.setLifecycleOwner(this)
        initData()
    }

    protected abstract fun initVB()

    protected abstract fun initData()

    @LayoutRes
    protected abstract fun layoutResId(): Int

    override fun onStart() {
        super.onStart()
        // onStart also runs when the dialog returns to the foreground, so the window settings are
        // applied again.
        setSite()
    }
    override fun showNow(manager: FragmentManager, tag: String?) {
        // A dialog that is already resumed ignores a second showNow, so it is not added twice.
        if (isResumed) return
        super.showNow(manager, tag)
    }

    private fun setSite() {
        // With no dialog or window, every null-safe step below does nothing.
        val params = dialog?.window?.attributes
        params?.width = windowWidth
        params?.height = windowHeight
        params?.x = x
        params?.y = y
        dialog?.window?.apply {
            attributes=params
            setGravity(gravity)
            setDimAmount(alpha)
        }
        dialog?.setCanceledOnTouchOutside(isOnTouchOutSide)
        if (!isOnTouchOutSide){
            // 不可外部取消时拦截返回键
            dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(p0: DialogInterface?, keyCode: Int, p2: KeyEvent?): Boolean {
                    // Returning true consumes every back key event so the dialog stays open; other
                    // keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK
                }
            })
        }
    }

     /**
      * No-op by default; subclasses override it for layout click bindings.
      */
     open fun onClickConfirm(view: View){
    }
    fun onClickCancel(view: View){
        // Dismisses even after state has been saved, when a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
