/*
 * Keeps the font scale at 1 so that the system font-size setting does not enlarge or shrink text.
 * register adds activity lifecycle callbacks and normalizes the Application's resources right
 * away. When an activity is created or started, its resources and the Application's resources are
 * reset. On creation, the callbacks also attach fragment callbacks to any FragmentActivity, and
 * these reset the host activity's resources whenever a fragment is created. normalizeResources
 * does the reset in place on the given Resources and returns that same object.
 */
package com.melritec.common.utils.font

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melritec.core.uitls.LogUtils

object AndroidFontScale {

    /** 注册生命周期回调，使 Application、Activity 及 Fragment 的字体缩放保持为 1。 */
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(FontScaleActivityCallbacks())
        normalizeContextResources(app)
    }

    fun normalizeResources(resources: Resources): Resources {
        // Returns early when the scale is already 1, so no configuration update runs. A user
        // setting of 1.3, for example, goes on to the reset below.
        if (resources.configuration.fontScale == 1f) {
            return resources
        }
        // The change is made on a copy and then pushed through updateConfiguration with the
        // current display metrics, so only fontScale changes and the density values stay as they
        // were.
        val config = Configuration(resources.configuration)
        config.fontScale = 1f
        resources.updateConfiguration(config, resources.displayMetrics)
        return resources
    }

    private fun normalizeContext(context: Context?) {
        // A null context is ignored, so passing a detached fragment's null activity does nothing.
        context?.apply {
            normalizeContextResources(context)
            // An activity and its application hold separate Resources, so each needs its own
            // reset.
            if (context is Activity) {
                normalizeContextResources(context.application)
            }
        }
    }

    private fun normalizeContextResources(context: Context) {
        normalizeResources(context.resources)
    }

    @JvmStatic
    fun normalizeFontScale(scale: AndroidFontScale, context: Context?) {
        scale.normalizeContext(context)
    }

    class FontScaleActivityCallbacks : Application.ActivityLifecycleCallbacks {

        private val fragmentCallbacks: FragmentLifecycleCallbacksImpl? = FragmentLifecycleCallbacksImpl()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (fragmentCallbacks != null && activity is FragmentActivity) {
                
                // Passing true also reports fragments nested inside other fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
            normalizeFontScale(AndroidFontScale, activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            // This runs again each time the activity becomes visible, so a scale changed in the
            // meantime is reset to 1.
            normalizeFontScale(AndroidFontScale, activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            normalizeFontScale(AndroidFontScale, f.activity)

            // 记录创建
            LogUtils.log(TAG, f.javaClass.simpleName)
        }

        companion object {
            private const val TAG = "FragmentCounter"
        }
    }
}
