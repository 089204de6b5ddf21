/*
 * Builds three stacked text lines in code. In afterPropsSet it fills each line from one group of
 * the stored speaker wrapper: master profiles, active speakers and daren profiles. The shared
 * helper show hides a line whose list is null or empty and otherwise joins the people's names with
 * commas into that line's title string. setSpeakerUsers and setSpeakerKey only store values, so
 * afterPropsSet must run after them; the key is returned by getSpeakerKey and takes no part in
 * drawing.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.StockKeySpeakerUsersWrapper;

import java.util.List;

/**
 * The key people of a stock's discussion at the top of its post list: one line each for its badge
 * holders, active speakers and experts ("title: name, name …"); a group with nobody is left out.
 * The speaker key is the stock the people belong to. Built in code.
 */
public class CommentStockPostsMasterSpeakerView extends LinearLayout {
    private final TextView masterView;
    private final TextView speakerView;
    private final TextView darenView;
    private StockKeySpeakerUsersWrapper speakerUsers;
    private String speakerKey;

    public CommentStockPostsMasterSpeakerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        masterView = new TextView(context);
        masterView.setId(R.id.stock_speaker_master);
        speakerView = new TextView(context);
        speakerView.setId(R.id.stock_speaker_active);
        darenView = new TextView(context);
        darenView.setId(R.id.stock_speaker_daren);
        addView(masterView);
        addView(speakerView);
        addView(darenView);
    }

    public void setSpeakerUsers(@Nullable StockKeySpeakerUsersWrapper speakerUsers) {
        this.speakerUsers = speakerUsers;
    }

    public void setSpeakerKey(@Nullable String speakerKey) {
        this.speakerKey = speakerKey;
    }

    public String getSpeakerKey() {
        return speakerKey;
    }

    public void afterPropsSet() {
        // Copied to a local so the three null checks and reads below all use one reference.
        StockKeySpeakerUsersWrapper users = speakerUsers;
        // A null wrapper and a null group both yield a null list, which show turns into a hidden
        // line.
        show(masterView, R.string.comment_stock_speaker_master,
                users == null || users.getMaster() == null ? null : users.getMaster().getProfiles());
        show(speakerView, R.string.comment_stock_speaker_active,
                users == null || users.getSpeaker() == null ? null : users.getSpeaker().getActive_speakers());
        show(darenView, R.string.comment_stock_speaker_daren,
                users == null || users.getDaren() == null ? null : users.getDaren().getProfiles());
    }

    private void show(TextView view, int titleRes, @Nullable List<User> people) {
        if (people == null || people.isEmpty()) {
            view.setVisibility(GONE);
            return;
        }
        StringBuilder names = new StringBuilder();
        for (User user : people) {
            // The separator goes before every name except the first, keeping list order: ["x",
            // "y"] gives "x, y".
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(user.getName());
        }
        view.setVisibility(VISIBLE);
        // The joined names fill the title string's format argument, which formats the builder
        // through its toString.
        view.setText(getContext().getString(titleRes, names));
    }
}
