/*
 * View helpers: onClick wraps a lambda as a click listener, and isShow switches between VISIBLE
 * and GONE. isShowView gives Java callers a static form, and toast shows short text.
 */
package com.talrator.jiajinglling.jy.ext

import android.view.View
import com.calbevik.common.util.ToastUtil

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.isShow(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("isShowView")
fun isShow(view: View, show: Boolean) {
    view.isShow(show)
}

fun toast(msg: CharSequence) {
    ToastUtil.showShortToast(msg.toString())
}
