/*
 * Checks for a newer app version and shows the upgrade dialog when allowed. A forced version is
 * shown on every check that returns one. An optional version is shown only when its dialog flag is
 * set and its alert interval has passed since the last stored alert time.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.utils.UpgradeUtils;
import com.melritec.core.uitls.NumberUtils;

import storage.AppSettings;
import t2.AppUpgradeContract;

public class AppUpgradePresenter extends ThirdLoginBasePresenter<AppUpgradeContract.AppUpgradeModelContract, AppUpgradeContract.AppUpgradeView> {
    public void checkUpgrade() {
        UpgradeUtils.checkUpgrade(new UpgradeUtils.UpgradeCallback() {
            @Override
            public void onUpgrade(ApkVersion version) {
                if (version == null) return;

                boolean canShow = true;
                if (!version.isForce()) {
                    //非强制升级，按提示频率判断是否提示
                    long now = System.currentTimeMillis();
                    long lastTime = AppSettings.getLastUpgradeAlertTime();
                    // The elapsed milliseconds are divided by 1000, so the alert frequency is read
                    // as seconds. For example, 600 s since the last alert against a frequency of
                    // "3600" gives false, and no dialog appears.
                    canShow = ((now - lastTime) / 1000) > NumberUtils.parseLong(version.getAlertFrequency()) && version.isShowUpgradeDialog();
                }
                if (!canShow) return;

                //记录本次有效提示时间
                AppSettings.setLastUpgradeAlertTime(System.currentTimeMillis());
                UpgradeUtils.showUpgradeDialog(version);
            }

            @Override
            public void onNoUpgrade() {
            }
        });
    }
}
