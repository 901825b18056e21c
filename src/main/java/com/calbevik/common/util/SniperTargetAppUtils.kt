package com.calbevik.common.util

import android.app.Activity

class SniperTargetAppUtils {

    companion object {
        private var instance: SniperTargetAppUtils? = null

        @Synchronized
        fun getInstance(): SniperTargetAppUtils {
            return instance ?: SniperTargetAppUtils().also { instance = it }
        }
    }

    /**
     * No report target exists in this app; nothing is sent.
     */
    fun reportApproveAppName() {
    }

    /**
     * No bought-traffic source exists in this app, so the start flow goes on at once.
     */
    fun getBuyUser(activity: Activity, next: () -> Unit) {
        // next runs synchronously on the caller's thread.
        next()
    }
}
