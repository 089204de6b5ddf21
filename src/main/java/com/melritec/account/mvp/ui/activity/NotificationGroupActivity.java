/*
 * Shows message groups in a RecyclerView fed by NotificationGroupPresenter. The view calls
 * loadNotificationGroups, and the presenter answers through showNotificationGroups with a list or
 * through showLoadError. groups is the adapter's only data and is replaced whole on each answer.
 * The first load runs from initViews with the flag false and a progress indicator. Later loads,
 * from the error text or from returning to the screen, pass true.
 */
package com.melritec.account.mvp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.NotifycationManagerModel;
import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.account.mvp.presenter.NotificationGroupPresenter;
import com.melritec.common.base.FBaseActivity;

import java.util.ArrayList;
import java.util.List;

import t2.NotifyGroupContract;

/**
 * The message centre (route /account/message_center): the inbox groups with their unread counts;
 * a group opens its messages. The groups reload whenever the screen comes back.
 */
public class NotificationGroupActivity extends FBaseActivity<NotificationGroupPresenter> implements NotifyGroupContract.NotifyGroupView {
    /**
     * Backing list of the adapter; cleared and refilled in place so the adapter keeps reading the
     * same object.
     */
    private final List<NotificationGroup> groups = new ArrayList<>();
    private TextView errorText;
    private RecyclerView.Adapter<GroupHolder> adapter;
    /**
     * Skips the load on the first onResume, as initViews starts one of its own; every later resume
     * reloads the groups.
     */
    private boolean started;

    @Override
    public void setupComponent() {
        mPresenter = new NotificationGroupPresenter(new NotifycationManagerModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_notification_groups;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        errorText = findViewById(R.id.tv_notification_error);
        RecyclerView list = findViewById(R.id.rv_notification_groups);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<GroupHolder>() {
            @NonNull
            @Override
            public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_notification_group, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
                NotificationGroup group = groups.get(position);
                holder.name.setText(group.getName());
                // A zero count hides the badge; the text is still set every time, so a recycled
                // holder never keeps an older number.
                holder.unread.setVisibility(group.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                holder.unread.setText(String.valueOf(group.getUnreadCount()));
                // Passes the group's id and name; the list screen uses the name as its title.
                holder.itemView.setOnClickListener(v -> NotificationListActivity.start(NotificationGroupActivity.this, group.getId(), group.getName()));
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        list.setAdapter(adapter);
        // The error text doubles as a retry button.
        errorText.setOnClickListener(v -> {
            showProgress();
            mPresenter.loadNotificationGroups(true);
        });
        showProgress();
        mPresenter.loadNotificationGroups(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (started) {
            mPresenter.loadNotificationGroups(true);
        }
        started = true;
    }

    @Override
    public void showNotificationGroups(List<NotificationGroup> data) {
        // A successful answer hides any earlier error.
        errorText.setVisibility(View.GONE);
        groups.clear();
        groups.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        // The groups already listed stay on screen while the error shows.
        errorText.setVisibility(View.VISIBLE);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView unread;

        GroupHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_group_name);
            unread = itemView.findViewById(R.id.tv_group_unread);
        }
    }
}
