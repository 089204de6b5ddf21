package global.longbridge.android

import android.app.Activity
import android.app.Application
import android.os.Process
import app.AppContext
import com.melritec.common.router.RouteTable
import com.melritec.common.rust.RustEngine
import com.melritec.common.utils.font.AndroidFontScale
import com.melritec.common.utils.font.AndroidLanguageAdaptive
import com.melritec.core.network.NetworkManager
import com.melritec.core.uitls.DeviceUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.libcrash.helper.CrashHandler
import com.melritec.libcrash.helper.CrashListener
import com.melritec.performance.manager.EvilMethodManager
import com.melritec.performance.manager.ProfilerManager
import com.melritec.performance.monitor.FrameRateMonitor
import com.melritec.performance.strictmode.StrictModeHookMonitor
import com.melritec.performance.utils.PerfAppInfo

/** The app's process entry, named in AndroidManifest.xml. */
class MainApplication : Application(), CrashListener {
    override fun onCreate() {
        super.onCreate()
        StartUpCounter.markStart()
        AppContext.init(this)
        AndroidFontScale.register(this)
        AndroidLanguageAdaptive.register(this)
        RouteTable.init(this)
        com.airbnb.mvrx.Mavericks.initialize(this)
        initNetwork()
        CrashHandler.init(this, this)
        startSdks()
        startPerformanceMonitors()
    }

    /**
     * The process-wide SDK start (AppInitializer: tracking, network client, captcha, share and
     * push, background config/channel/market loads), the vendor hooks, then the Rust engine and its
     * log callback.
     */
    internal fun startSdks() {
        val mainProcess = isMainProcess()
        AppInitializer.init(this, mainProcess)
        AppInitializer.initNetworkAndPush(this)
        AppInitializer.registerPushChannels(this)
        AppInitializer.applyNativeHooks()
        RustEngine.initEngine()
        AppInitializer.initRustLog()
    }

    /** The app's own process (not a :remote or other named process of the package). */
    private fun isMainProcess(): Boolean =
        (DeviceUtils.getProcessName(this, Process.myPid()) ?: packageName) == packageName

    /**
     * Every API call is timed and logged by HttpEventListener; a 401 answer renews the session
     * through the account service and the call is sent again.
     */
    internal fun initNetwork() {
        val network = NetworkManager.getInstance()
        network.setEventListener(HttpEventListener())
        network.setTokenRefresher { RouteTable.accountService().get()?.refreshToken() ?: "" }
    }

    /**
     * StrictMode hooks check the debug build themselves; the sampling profiler (which installs the
     * looper monitor), the frame-rate monitor and the slow-method mapping run on debug builds only.
     */
    internal fun startPerformanceMonitors() {
        StrictModeHookMonitor.enableStrictMode()
        if (!PerfAppInfo.isDebug()) return
        EvilMethodManager.readMappingFile()
        FrameRateMonitor.start { }
        if (ProfilerManager.state == Thread.State.NEW) {
            ProfilerManager.start()
        }
    }

    override fun onCrash(throwable: Throwable) {
        LogUtils.error("MainApplication", "crash", throwable)
    }

    override fun currentActivity(): Activity? = AppContext.getCurrentActivity()

    /** The device turned: the screens following its direction (OrientationManager's observers) are told. */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        com.melritec.watchlist.export.manager.OrientationManager.onConfigurationChanged(this, newConfig)
    }
}
