package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.AppSettings;

/** The manifest names MyBackupAgent for full backup; after a restore the session is read again from the restored files, its token sent, and the restore is marked. */
@RunWith(RobolectricTestRunner.class)
public class MyBackupAgentTest {
    @Test
    public void restoreReloadsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
        assertEquals(MyBackupAgent.class.getName(), info.backupAgentName);
        assertTrue((info.flags & ApplicationInfo.FLAG_FULL_BACKUP_ONLY) != 0);   // the agent's work is in onRestoreFinished

        Login before = new Login();
        before.token = "old-token";
        AccountManager.getInstance().setLogin(before);
        // the restore writes the backed-up session file
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit().putString("token", "restored-token").commit();

        MyBackupAgent agent = (MyBackupAgent) Class.forName(info.backupAgentName).getConstructor().newInstance();
        agent.onRestoreFinished();

        assertEquals("restored-token", AccountManager.getInstance().getToken());
        assertEquals("restored-token", com.melritec.core.network.NetworkManager.getInstance().getCommonHeaders().get("authorization"));
        assertTrue(AppSettings.isRestored());
        AccountManager.getInstance().clearLogin();
    }
}
