package com.melritec.market.mvp.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melritec.market.mvp.model.FilterIndicatorsBody;
import com.melritec.market.mvp.model.entity.FilterIndicator;
import com.melritec.market.mvp.model.entity.SubIndicator;
import com.melritec.market.mvp.model.entity.TechIndicator;
import com.melritec.market.mvp.model.entity.TechItemModel;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

/**
 * The stock screener's rules: which catalogue indicators are the market/industry/board ones (they
 * travel as the page's own extras, not as conditions), how picked indicators become the API's
 * condition bodies, and the member's count of saved screeners (at most MAX_SAVED_FILTERS).
 */
public final class FilterUtils {
    /** How many screeners a member may keep. */
    public static final int MAX_SAVED_FILTERS = 10;

    /** The catalogue's market indicator (the page's market). */
    public static final int MARKET_INDICATOR_ID = 1;
    /** The catalogue's industry indicator (the page's industry). */
    public static final int INDUSTRY_INDICATOR_ID = 2;
    /** The catalogue's board indicator (the page's board). */
    public static final int BOARD_INDICATOR_ID = 3;
    /** The catalogue group holding market, industry and board: not picked as conditions. */
    public static final String GROUP_BASIC = "basic";

    private static final String PREFS = "market_stock_filter";
    private static final String KEY_SAVED_COUNT = "saved_filter_count";

    private FilterUtils() {
    }

    public static boolean isIgnoredGroup(String groupType) {
        return GROUP_BASIC.equals(groupType);
    }

    public static boolean isIndustryIndicator(int id) {
        return id == INDUSTRY_INDICATOR_ID;
    }

    public static boolean isBoardIndicator(int id) {
        return id == BOARD_INDICATOR_ID;
    }

    /** The market indicator: set by the page's market, never as a condition. */
    public static boolean isSpecialIndicator(int id) {
        return id == MARKET_INDICATOR_ID;
    }

    /**
     * The API's conditions for the picked indicators, in their order: a technical indicator sends its
     * picked options as tech_data, a category-3 indicator one condition per picked sub-indicator,
     * any other its range and date.
     */
    public static List<FilterIndicatorsBody> toIndicatorBodies(List<FilterIndicator> picked) {
        List<FilterIndicatorsBody> bodies = new ArrayList<>();
        if (picked == null) {
            return bodies;
        }
        for (FilterIndicator indicator : picked) {
            if (indicator.getCategory() == 2) {
                FilterIndicatorsBody body = new FilterIndicatorsBody(indicator.getId(), indicator.getKey(), null, null);
                body.tech_data = new ArrayList<>();
                for (TechIndicator tech : indicator.getPickedTechIndicator()) {
                    body.tech_data.add(new TechItemModel(tech.getTech_key(), tech.getPickedValue()));
                }
                bodies.add(body);
            } else if (indicator.getCategory() == 3) {
                for (SubIndicator sub : indicator.getPickedSubIndicator()) {
                    bodies.add(new FilterIndicatorsBody(sub.getId(), sub.getKey(), sub.getPickedMin(), sub.getPickedMax()));
                }
            } else {
                FilterIndicatorsBody body = new FilterIndicatorsBody(indicator.getId(), indicator.getKey(),
                        indicator.getPickedMin(), indicator.getPickedMax());
                body.date = indicator.getPickedDate();
                bodies.add(body);
            }
        }
        return bodies;
    }

    /** Whether any condition is a value range, so the results come with columns to sort by. */
    public static boolean hasSortParams(List<FilterIndicatorsBody> bodies) {
        if (bodies == null) {
            return false;
        }
        for (FilterIndicatorsBody body : bodies) {
            if (body.hasRange()) {
                return true;
            }
        }
        return false;
    }

    public static int getSavedFilterCount() {
        return prefs().getInt(KEY_SAVED_COUNT, 0);
    }

    public static void setSavedFilterCount(int count) {
        prefs().edit().putInt(KEY_SAVED_COUNT, Math.max(0, count)).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
