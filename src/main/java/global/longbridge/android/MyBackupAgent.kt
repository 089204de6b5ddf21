/*
 * Backup agent whose only work happens once a restore has finished, when it refreshes local
 * settings and accounts.
 */
package global.longbridge.android

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import appdata.AccountStore
import storage.AppSettings

class MyBackupAgent : BackupAgent() {
    override fun onBackup(
        oldState: ParcelFileDescriptor?,
        data: BackupDataOutput?,
        newState: ParcelFileDescriptor?
    ) {
    }

    override fun onRestore(
        data: BackupDataInput?,
        appVersionCode: Int,
        newState: ParcelFileDescriptor?
    ) {
    }

    /**
     * The restored flag is set last, after settings are reset and accounts are reloaded.
     */
    override fun onRestoreFinished() {
        AppSettings.reset()
        AccountStore.reload()
        AppSettings.setRestored(true)
    }
}
