/*
 * Finds the six views of the rank share dialog layout by id once, in the constructor, and exposes
 * them as final fields. inflate goes through bind, so both paths build the binding the same way.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_market_rank_share. */
public class DialogMarketRankShareBinding extends ViewDataBinding {
    /**
     * The fields are marked NonNull, but findViewById returns null when an id is absent from the
     * view passed to bind, so bind expects a view of this layout.
     */
    @NonNull public final ImageView ivBg;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvDescription;
    @NonNull public final ImageView ivShot;

    protected DialogMarketRankShareBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivBg = root.findViewById(R.id.iv_bg);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvSubtitle = root.findViewById(R.id.tv_subtitle);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.ivShot = root.findViewById(R.id.iv_shot);
    }

    @NonNull
    public static DialogMarketRankShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.dialog_market_rank_share, root, attachToRoot));
    }

    @NonNull
    public static DialogMarketRankShareBinding bind(@NonNull View view) {
        // Passes no binding component and a local field count of zero, so nothing in this layout
        // is observed.
        return new DialogMarketRankShareBinding(null, view, 0);
    }
}
