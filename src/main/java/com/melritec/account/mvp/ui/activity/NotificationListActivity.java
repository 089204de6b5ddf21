/*
 * Pages a group's messages through NotificationListPresenter. loadNotifications(groupId, true)
 * starts from the first page, and false asks for the next one. The presenter answers with
 * showNotifications or showLoadError, whose refresh flag decides whether the list is replaced or
 * extended. messages accumulates pages and is cleared only on a refresh answer. The refresh
 * layout's pull-down and pull-up gestures start those two kinds of load, and each answer ends both
 * spinners and sets whether more pages may load.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.NotifycationListModel;
import com.melritec.account.mvp.presenter.NotificationListPresenter;
import com.melritec.android.mdaccount.export.entity.NotifyMessage;
import com.melritec.common.base.FBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import t2.NotifyListContract;

/**
 * One message group's messages, newest first; pulling up loads the next page. Opening the group
 * marks it read.
 */
public class NotificationListActivity extends FBaseActivity<NotificationListPresenter> implements NotifyListContract.NotifyListView {
    /**
     * Keys shared by start and initParams.
     */
    static final String EXTRA_GROUP_ID = "group_id";
    static final String EXTRA_GROUP_NAME = "group_name";

    private final List<NotifyMessage> messages = new ArrayList<>();
    private int groupId;
    private SmartRefreshLayout refreshLayout;
    private TextView stateText;
    private RecyclerView.Adapter<MessageHolder> adapter;

    /**
     * Callers pass the group's id and its name, which initParams sets as the title.
     */
    public static void start(Context context, int groupId, String name) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_GROUP_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new NotificationListPresenter(new NotifycationListModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_notification_list;
    }

    @Override
    protected void initParams() {
        // Falls back to 0 if the intent lacks the id, and that value is then sent as is to every
        // load and to the read mark.
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        setTitle(getIntent().getStringExtra(EXTRA_GROUP_NAME));
    }

    @Override
    protected void initViews() {
        stateText = findViewById(R.id.tv_notification_state);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView list = findViewById(R.id.rv_notifications);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<MessageHolder>() {
            @NonNull
            @Override
            public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_notification, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
                NotifyMessage message = messages.get(position);
                holder.title.setText(message.title);
                holder.content.setText(message.content);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        list.setAdapter(adapter);
        // Pull-down restarts from the first page; pull-up asks for the page after what is already
        // loaded.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.loadNotifications(groupId, true));
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.loadNotifications(groupId, false));
        mPresenter.loadNotifications(groupId, true);
        // Sent right after the first load is requested, without waiting for its answer.
        mPresenter.markNotificationsRead(groupId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showNotifications(boolean refresh, List data, boolean hasMore) {
        if (refresh) {
            messages.clear();
        }
        // A null page adds nothing but still ends the spinners below.
        if (data != null) {
            messages.addAll((List<NotifyMessage>) data);
        }
        adapter.notifyDataSetChanged();
        // Both spinners are ended so this method needn't know which gesture started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With hasMore false, pull-up is turned off and no further page is asked for until an
        // answer sets it true again.
        refreshLayout.setEnableLoadMore(hasMore);
        // The empty-state text shows only when nothing is loaded. Setting the text here also
        // replaces a failure text left by showLoadError.
        stateText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        stateText.setText(R.string.account_no_messages);
    }

    @Override
    public void showLoadError(boolean refresh) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed next page leaves the list and the state text as they are; only a failed refresh
        // shows the failure text, even if older messages are still listed.
        if (refresh) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(R.string.account_messages_load_failed);
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_title);
            content = itemView.findViewById(R.id.tv_message_content);
        }
    }
}
