package com.melritec.common.router.service

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

/** Analytics events sent to Firebase (the SDK's module provides the implementation). */
interface FirebaseService : IProvider {
    fun logEvent(event: String, bundle: Bundle)

    fun setAnalyticsCollectionEnabled(enabled: Boolean)
}
