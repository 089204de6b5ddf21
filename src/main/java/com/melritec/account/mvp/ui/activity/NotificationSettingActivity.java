/*
 * Builds one check box per push channel and keeps the server in step with them through
 * NotificationSettingPresenter. showEntry must come before showAvailableChannels for the boxes to
 * start with the saved state, because the ticks are read from switchedOn when the boxes are made.
 * Every tick change then sends the whole set of ticked channels with updatePushChannels, not just
 * the one that changed.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.NotificationSettingModel;
import com.melritec.account.mvp.model.entity.NotifycationGroupSetting;
import com.melritec.account.mvp.model.entity.NotifycationGroupSettingEntry;
import com.melritec.account.mvp.presenter.NotificationSettingPresenter;
import com.melritec.common.base.FBaseActivity;

import java.util.ArrayList;
import java.util.List;

import t2.NotificationSettingContract;

/**
 * Push settings of one message group: a switch per channel the group can use (app, SMS, email…);
 * each change sends the channels switched on.
 */
public class NotificationSettingActivity extends FBaseActivity<NotificationSettingPresenter> implements NotificationSettingContract.NotificationSettingView {
    static final String EXTRA_GROUP_ID = "group_id";

    /**
     * -1 if the intent carries no id; showEntry then keeps only settings whose group id is -1.
     */
    private int groupId;
    private LinearLayout channelsLayout;
    private TextView retryText;
    /**
     * Channels saved as on for this group; read only when the boxes are built.
     */
    private final List<String> switchedOn = new ArrayList<>();
    /**
     * The boxes in display order; sendChannels reads their ticks and tags.
     */
    private final List<CheckBox> switches = new ArrayList<>();

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new NotificationSettingPresenter(new NotificationSettingModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_notification_setting;
    }

    @Override
    protected void initParams() {
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, -1);
    }

    @Override
    protected void initViews() {
        channelsLayout = findViewById(R.id.ll_channels);
        retryText = findViewById(R.id.tv_setting_retry);
        // Retry passes true where the first load passes false.
        retryText.setOnClickListener(v -> mPresenter.loadNotificationSetting(groupId, true));
        mPresenter.loadNotificationSetting(groupId, false);
    }

    @Override
    public void showEntry(NotifycationGroupSettingEntry entry) {
        switchedOn.clear();
        if (entry.getList() != null) {
            for (NotifycationGroupSetting setting : entry.getList()) {
                // Entries for other groups are skipped; several matching entries all add their
                // channels, and duplicates do no harm to the contains check below.
                if (setting.getGroupId() == groupId && setting.getPushChannel() != null) {
                    switchedOn.addAll(setting.getPushChannel());
                }
            }
        }
    }

    @Override
    public void showAvailableChannels(List<String> channels) {
        // Old boxes go with their listeners, and switches is cleared with them so sendChannels
        // reads only the boxes on screen.
        channelsLayout.removeAllViews();
        switches.clear();
        if (channels == null) {
            return;
        }
        for (String channel : channels) {
            CheckBox box = new CheckBox(this);
            box.setText(channel);
            box.setTag(channel);
            // setChecked runs before the listener is attached, so building the list sends nothing
            // to the server.
            box.setChecked(switchedOn.contains(channel));
            box.setOnCheckedChangeListener((b, checked) -> sendChannels());
            channelsLayout.addView(box);
            switches.add(box);
        }
    }

    private void sendChannels() {
        List<String> on = new ArrayList<>();
        for (CheckBox box : switches) {
            if (box.isChecked()) {
                on.add((String) box.getTag());
            }
        }
        // An empty array is sent when every box is unticked.
        mPresenter.updatePushChannels(groupId, on.toArray(new String[0]));
    }

    @Override
    public void showRetry(boolean show) {
        retryText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
