/*
 * Base for data-bound fragments: onCreateView inflates the layout into mBinding, and onViewCreated
 * runs initVB, view-model registration, event-bus observers, initEvent and then initData.
 */
package com.talrator.jiajinglling.jy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<VB:ViewDataBinding,VM:BaseViewModel> :Fragment() {
    lateinit var mBinding:VB
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container; the fragment manager adds the returned root.
        mBinding = DataBindingUtil.inflate(inflater,getLayoutIds(),container,false)
       return mBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVB()
        getMViewModel()?.run {
            lifecycle.addObserver(this)
        }
        // Uses the view lifecycle so the binding stops observing when the view is destroyed, even
        // if the fragment itself lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        observeLiveEventBus()
        // initEvent runs before initData here, the reverse of BaseActivity's order.
        initEvent()
        initData(savedInstanceState)

    }
    abstract fun initVB()
    abstract fun getMViewModel():VM?
    abstract fun getLayoutIds():Int
    abstract fun initData(savedInstanceState: Bundle?)
    open fun observeLiveEventBus(){}
    open fun initEvent() {
    }
}
