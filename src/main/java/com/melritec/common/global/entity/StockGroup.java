package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch group: system groups (all, holdings, funds, options) and the user's own or collected ones.
 */
public class StockGroup implements android.os.Parcelable {
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_COLLECT = "collect";
    public static final String TYPE_OPTIONS = "options";

    public String id;
    public String name;
    public String type;
    public List<String> counter_ids = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getCounter_ids() {
        return counter_ids;
    }

    public boolean isOptions() {
        return TYPE_OPTIONS.equals(type);
    }

    public boolean isCollect() {
        return TYPE_COLLECT.equals(type);
    }

    public boolean checkIsSystem() {
        return TYPE_SYSTEM.equals(type);
    }

    public boolean isCustom() {
        return TYPE_CUSTOM.equals(type);
    }

    /** The name shown for the group (its name). */
    public String getShow_name() {
        return name;
    }

    /** The system group holding every followed stock. */
    public boolean isAllGroup() {
        return com.melritec.common.quoteCenter.QuoteUtils.isAllGroup(name);
    }

    /** Whether this is one of the app's own groups (all, holdings, funds …), which the user cannot fill. */
    public boolean isSystem() {
        return checkIsSystem();
    }

    public StockGroup() {
    }

    /** A group travels between screens as an extra (GroupStockSearchActivity.start). */
    protected StockGroup(android.os.Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        counter_ids = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeStringList(counter_ids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockGroup> CREATOR = new Creator<StockGroup>() {
        @Override
        public StockGroup createFromParcel(android.os.Parcel in) {
            return new StockGroup(in);
        }

        @Override
        public StockGroup[] newArray(int size) {
            return new StockGroup[size];
        }
    };
}
