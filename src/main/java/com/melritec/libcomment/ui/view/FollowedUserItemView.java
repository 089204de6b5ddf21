/*
 * Shows a list of members as one line of names joined by comma and space; afterPropsSet must
 * follow setUsers to refresh the text.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;
import java.util.List;

/**
 * The members one follows, in a row: their names, comma separated.
 */
public class FollowedUserItemView extends LinearLayout {
    final TextView namesView;
    private List<? extends User> users;

    public FollowedUserItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        namesView = new TextView(context);
        addView(namesView);
    }

    public void setUsers(@Nullable List<? extends User> users) {
        this.users = users;
    }

    public void afterPropsSet() {
        StringBuilder names = new StringBuilder();
        // A null or empty list gives an empty line; users A and B give A, B.
        if (users != null) {
            for (User user : users) {
                // The separator goes before every name but the first.
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(user.getName());
            }
        }
        namesView.setText(names);
    }
}
