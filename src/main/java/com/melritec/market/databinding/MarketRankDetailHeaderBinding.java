/*
 * Gives the ranking header typed access to its views. inflate expands market_rank_detail_header
 * and passes the result to bind, which builds the binding, and the constructor finds each view by
 * id once. The scroll container and the indicator row, and the selected and unselected icons, are
 * looked up as separate fields.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.market_rank_detail_header (the ranking's column header). */
public class MarketRankDetailHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView displayToggle;
    @NonNull
    public final HorizontalScrollView groupIndicatorScroll;
    @NonNull
    public final LinearLayout groupIndicator;
    @NonNull
    public final ImageView pennyView;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final ImageView unselectedIcon;

    /**
     * findViewById returns null for any id absent under root, so bind expects a view inflated from
     * this layout or one holding the same ids.
     */
    protected MarketRankDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.displayToggle = root.findViewById(R.id.display_toggle);
        this.groupIndicatorScroll = root.findViewById(R.id.group_indicator_scroll);
        this.groupIndicator = root.findViewById(R.id.group_indicator);
        this.pennyView = root.findViewById(R.id.penny_view);
        this.refreshButton = root.findViewById(R.id.refresh_button);
        this.selectedIcon = root.findViewById(R.id.selected_icon);
        this.unselectedIcon = root.findViewById(R.id.unselected_icon);
    }

    @NonNull
    public static MarketRankDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflater hands back root rather than the header, and the ids
        // are then searched throughout root.
        return bind(inflater.inflate(R.layout.market_rank_detail_header, root, attachToRoot));
    }

    @NonNull
    public static MarketRankDetailHeaderBinding bind(@NonNull View view) {
        return new MarketRankDetailHeaderBinding(null, view, 0);
    }
}
