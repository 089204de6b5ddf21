package global.longbridge.android

import android.app.Application

/** The app's process entry, named in AndroidManifest.xml. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
