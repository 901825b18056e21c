/*
 * Application-scoped base view model that also receives the lifecycle callbacks of any screen that
 * registers it, as the base activity and fragment do.
 */
package com.talrator.jiajinglling.jy.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver

abstract class BaseViewModel(application: Application)
    : AndroidViewModel(application), DefaultLifecycleObserver { //defaultlifecycleobserver 使得每个observer都有了生命周期方法
    /**
     * Empty; BaseActivity's initVM calls it.
     */
    fun getBundle() {
       //这个是给activity启用的
    }
}
