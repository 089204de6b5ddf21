/*
 * Lets the user pick a light or dark skin, or follow the system theme when the
 * "android.auto.theme" feature is supported. Tapping a white or black image or radio updates the
 * radios at once and turns follow-system off. It then shows progress and applies the skin mode 150
 * ms later on AppExecutors, where progress is dismissed. The follow-system switch stores its value
 * in AccountConfig, hides the manual picker while it is on, syncs login settings, refreshes the
 * radios and posts a MenuIconRefreshEvent. The radios' state is always taken from
 * AccountManager2's current theme string.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.AccountManager2;
import com.melritec.account.R;
import com.melritec.account.R2;
import com.melritec.account.SkinModeHelper;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.utils.LoginSettingsHelper;
import com.melritec.android.libui.item.CommonListItemView;
import com.melritec.account.AccountManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.MenuIconRefreshEvent;

import bus.EventBus;

import com.melritec.core.concurrent.AppExecutors;

/**
 * 皮肤设置
 */
@Route(path = "/mine/account/skin_setting")
public class SkinSettingActivity extends SettingBaseActivity {

    @BindView(R2.id.iv_white)
    ImageView ivWhite;
    @BindView(R2.id.rb_white)
    RadioButton rbWhite;
    @BindView(R2.id.iv_black)
    ImageView ivBlack;
    @BindView(R2.id.rb_black)
    RadioButton rbBlack;
    /**
     * The container of the manual light/dark picker. It is hidden while follow-system is on.
     */
    @BindView(R2.id.user_setting)
    View userSetting;
    @BindView(R2.id.item_follow_system)
    CommonListItemView itemFollowSystem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SkinSettingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.account_activity_skin_setting;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.account_skin);
        // When the feature is unsupported, the switch is hidden and gets no listener, and the
        // stored follow-system flag is left as it is.
        if (AccountManager.getInstance().isFeatureSupported("android.auto.theme")) {
            itemFollowSystem.setVisibility(View.VISIBLE);
            // The switch is set from the stored flag before the listener is attached, so opening
            // the screen does not fire onFollowSystemChanged.
            syncFollowSystemSwitch();
            itemFollowSystem.getSwitch().setOnCheckedChangeListener(this::onFollowSystemChanged);
        } else {
            itemFollowSystem.setVisibility(View.GONE);
        }
        refreshThemeRadios();
    }

    @OnClick({R2.id.iv_white, R2.id.iv_black, R2.id.rb_white, R2.id.rb_black})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The image and the radio of each option act the same. Choosing a theme by hand always
        // turns follow-system off in AccountConfig.
        if (id == R.id.iv_white || id == R.id.rb_white) {
            updateThemeRadio(false);
            AccountConfig.setFollowSystem(false);
            showProgress("");
            // The radios change immediately, but the skin is applied 150 ms later, after this
            // handler returns. Progress stays visible until applyLightTheme or applyNightTheme
            // dismisses it.
            AppExecutors.postDelayed(this::applyLightTheme, 150L);
        } else if (id == R.id.iv_black || id == R.id.rb_black) {
            updateThemeRadio(true);
            AccountConfig.setFollowSystem(false);
            showProgress("");
            AppExecutors.postDelayed(this::applyNightTheme, 150L);
        }
    }

    private void refreshThemeRadios() {
        // Only the exact string "dark" counts as dark. Null or any other value shows light as
        // selected.
        boolean isDark = "dark".equals(AccountManager2.getInstance().getTheme());
        updateThemeRadio(isDark);
    }

    private void syncFollowSystemSwitch() {
        boolean follow = AccountConfig.isFollowSystem();
        itemFollowSystem.getSwitch().setChecked(follow);
        userSetting.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onFollowSystemChanged(CompoundButton button, boolean checked) {
        // The order is: store the flag, re-sync the switch and picker visibility, sync login
        // settings, update the radios, then notify listeners. setChecked inside
        // syncFollowSystemSwitch passes the value the switch already has, so it does not fire this
        // handler again.
        AccountConfig.setFollowSystem(checked);
        syncFollowSystemSwitch();
        com.melritec.account.utils.LoginSettingsHelper.sync();
        refreshThemeRadios();
        EventBus.post(new MenuIconRefreshEvent("skin"));
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    private void applyLightTheme() {
        SkinModeHelper.setSkinMode("light");
        dismissProgress();
    }

    private void applyNightTheme() {
        SkinModeHelper.setSkinMode("night");
        dismissProgress();
    }

    /**
     * Checks the chosen option and disables it, and enables the other option. For example, true
     * leaves black checked and disabled, and white unchecked and enabled. Disabled views take no
     * clicks, so the current theme cannot be applied a second time through onViewClicked.
     */
    public void updateThemeRadio(boolean isCheckBlack) {
        if (isCheckBlack) {
            rbWhite.setChecked(false);
            rbBlack.setChecked(true);
            rbWhite.setEnabled(true);
            ivWhite.setEnabled(true);
            rbBlack.setEnabled(false);
            ivBlack.setEnabled(false);
        } else {
            rbWhite.setChecked(true);
            rbBlack.setChecked(false);
            rbWhite.setEnabled(false);
            ivWhite.setEnabled(false);
            rbBlack.setEnabled(true);
            ivBlack.setEnabled(true);
        }
    }
}
