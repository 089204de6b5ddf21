/*
 * Reapplies the app language through LanguageUtils at several lifecycle points. register only adds
 * activity callbacks and does nothing to the Application at once, unlike the font-scale version.
 * An activity gets the language when it is created, started and resumed. Creation also attaches
 * recursive fragment callbacks to a FragmentActivity, and these apply the language to the host
 * activity whenever a fragment is created.
 */
package com.melritec.common.utils.font

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.core.uitls.LogUtils

object AndroidLanguageAdaptive {

    /** 注册生命周期回调，在 Activity 及 Fragment 创建、启动时应用语言设置。 */
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(LanguageActivityCallbacks())
    }

    class LanguageActivityCallbacks : Application.ActivityLifecycleCallbacks {

        private val fragmentCallbacks: FragmentLifecycleCallbacksImpl? = FragmentLifecycleCallbacksImpl()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (fragmentCallbacks != null && activity is FragmentActivity) {
                // With true, fragments nested in other fragments also trigger the callback.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
            LanguageUtils.applyLanguage(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            // Together with onActivityCreated and onActivityStarted, this makes the language apply
            // on every return to the foreground, not only the first time.
            LanguageUtils.applyLanguage(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            LanguageUtils.applyLanguage(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            // 记录创建
            LogUtils.log(TAG, f.javaClass.simpleName)

            // The host activity is passed as it is and is null if the fragment has no activity.
            LanguageUtils.applyLanguage(f.activity)
        }

        companion object {
            private const val TAG = "FragmentCounter"
        }
    }
}
