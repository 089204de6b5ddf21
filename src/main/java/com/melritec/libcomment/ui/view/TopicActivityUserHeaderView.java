/*
 * Renders the header of an activity row as three stacked TextViews created in code: the acting
 * user's name, title and comment. The setters only store values. afterPropsSet then works out the
 * name, hides empty parts, stores the avatar string as the view's tag and attaches the click
 * action, so it must run after all setters, as TopicActivityUserHeaderViewModel_ does in
 * handlePostBind.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The head of an activity row: who acted (name, else the user's name; their title) and the comment they wrote; tapping runs the click action.
 */
public class TopicActivityUserHeaderView extends LinearLayout {
    /**
     * The children are added in constructor order, top to bottom.
     */
    final TextView nameView;
    final TextView titleView;
    final TextView commentView;
    private User user;
    private Function0<Unit> onClickAction;
    private String userName;
    /**
     * Never drawn; afterPropsSet stores it only as the view's tag.
     */
    private String userAvatar;
    private Comment comment;
    private String userTitle;

    public TopicActivityUserHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        titleView = new TextView(context);
        addView(titleView);
        commentView = new TextView(context);
        addView(commentView);
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    public void setOnClickAction(@Nullable Function0<Unit> onClickAction) {
        this.onClickAction = onClickAction;
    }

    public void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(@Nullable String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
    }

    public void setUserTitle(@Nullable String userTitle) {
        this.userTitle = userTitle;
    }

    public void afterPropsSet() {
        // An explicit userName takes precedence over the User's name. For example, a null userName
        // with user name N shows N, and if both are null the text is empty.
        String name = userName != null ? userName : user == null ? null : user.getName();
        nameView.setText(name == null ? "" : name);
        titleView.setText(userTitle == null ? "" : userTitle);
        // The title hides when null or empty, so a blank title takes no space.
        titleView.setVisibility(userTitle == null || userTitle.isEmpty() ? GONE : VISIBLE);
        commentView.setText(comment == null || comment.getContent() == null ? "" : comment.getContent());
        // Hidden only for a null comment. A comment with null content shows as a visible empty
        // line.
        commentView.setVisibility(comment == null ? GONE : VISIBLE);
        setTag(userAvatar);
        // A null action sets the click listener to null, so a recycled header drops an earlier
        // row's tap action.
        setOnClickListener(onClickAction == null ? null : v -> onClickAction.invoke());
    }
}
