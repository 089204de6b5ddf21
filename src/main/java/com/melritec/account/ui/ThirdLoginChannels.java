package com.melritec.account.ui;

import android.content.Context;

import com.melritec.account.utils.AccountInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The third-party sign-in channels, in the order of the login channel list (AccountInfoUtils):
 * the first ones are shown as a row under the login, the rest behind "more". With the one-click
 * page on (left-aligned row) the row holds 3, otherwise 4.
 */
public final class ThirdLoginChannels {
    public static final ThirdLoginChannels INSTANCE = new ThirdLoginChannels();
    /** The platforms ThirdLoginBasePresenter can sign in with. */
    public static final List<String> THIRD_PARTY = Arrays.asList("WeChat", "Google", "Facebook", "Twitter", "Alipay");

    private ThirdLoginChannels() {
    }

    public List<String> getAllChannels(Context context) {
        List<String> result = new ArrayList<>();
        List<String> channels = AccountInfoUtils.getLoginChannels();
        if (channels == null) return result;
        for (String channel : channels) {
            if (THIRD_PARTY.contains(channel) && !result.contains(channel)) result.add(channel);
        }
        return result;
    }

    public int getRowSize(boolean isLeft) {
        return isLeft ? 3 : 4;
    }

    public List<String> getRowChannels(Context context, boolean isLeft) {
        List<String> all = getAllChannels(context);
        return new ArrayList<>(all.subList(0, Math.min(all.size(), getRowSize(isLeft))));
    }

    public List<String> getMoreChannels(Context context, boolean isLeft) {
        List<String> all = getAllChannels(context);
        int size = getRowSize(isLeft);
        return all.size() <= size ? new ArrayList<>() : new ArrayList<>(all.subList(size, all.size()));
    }
}
