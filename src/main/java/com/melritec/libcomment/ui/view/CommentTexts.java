/*
 * Static text helpers for comment rows: shortened counts, dates from seconds, and a header filler
 * that tolerates a null comment, user, avatar view or time view.
 */
package com.melritec.libcomment.ui.view;

import android.widget.TextView;

import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TimeZoneUtils;

import java.util.Date;

/**
 * Texts shared by the comment rows: counts shortened past 10,000 ("1.2w"), times from seconds.
 */
final class CommentTexts {
    private CommentTexts() {
    }

    static String count(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Keeps one decimal of ten-thousands. For example, 12345 / 1000.0 = 12.345 rounds to 12,
        // then 12 / 10.0 gives "1.2w"; 10000 gives "1.0w".
        return (Math.round(count / 1000.0) / 10.0) + "w";
    }

    static String time(String createdAtSeconds) {
        long seconds = NumberUtils.parseLong(createdAtSeconds);
        // A parsed value of zero or below yields an empty string instead of a date.
        if (seconds <= 0) {
            return "";
        }
        return TimeZoneUtils.formatDate(new Date(seconds * 1000L), "yyyy-MM-dd HH:mm");
    }

    static void bindHeader(Comment comment, UserAvatarView avatar, TextView name, TextView time) {
        User user = comment == null ? null : comment.getUser();
        name.setText(user == null ? "" : user.getName());
        if (avatar != null) {
            avatar.loadAvatar(user, null);
        }
        if (time != null) {
            time.setText(comment == null ? "" : time(comment.getCreated_at()));
        }
    }
}
