/*
 * Keeps weak references to destroyed activities and reports the class names of those that are
 * still reachable. The lifecycle callback, registered once by initialize, fills the destroyed
 * list, and retainedActivities reads and prunes it under the same lock; no activity is recorded
 * before initialize has run. getActivityLeak asks for a collection first, while the GC monitor
 * reads the list without one.
 */
package com.melritec.performance.monitor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Watches destroyed activities through weak references. An activity that is still reachable after
 * a garbage collection is reported as leaked.
 */
object MemoryLeakMonitor {
    /**
     * Grows by one entry per destroyed activity and shrinks only when retainedActivities prunes
     * it; every access locks on the list itself.
     */
    private val destroyed = ArrayList<WeakReference<Activity>>()
    private var initialized = false

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // A weak reference, so being listed here does not keep the activity reachable.
            synchronized(destroyed) { destroyed.add(WeakReference(activity)) }
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /**
     * Only the first call registers the callbacks; a second registration would record each
     * destroyed activity twice. The application context must be an Application, or the cast
     * throws.
     */
    fun initialize(context: Context) {
        if (initialized) return
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(callbacks)
        initialized = true
    }

    /** Runs a collection first, then reports what survived it. */
    fun getActivityLeak(): List<String> = retainedActivities(true)

    /**
     * Destroyed A and B with B collected: B's entry is pruned and the result is A's class name;
     * two live instances of one activity give that name twice.
     */
    internal fun retainedActivities(forceGc: Boolean): List<String> {
        if (forceGc) {
            Runtime.getRuntime().gc()
            System.runFinalization()
        }
        synchronized(destroyed) {
            destroyed.removeAll { it.get() == null }
            // get() is read again, and an activity collected since the pruning yields null, which
            // mapNotNull skips.
            return destroyed.mapNotNull { it.get()?.javaClass?.name }
        }
    }
}
