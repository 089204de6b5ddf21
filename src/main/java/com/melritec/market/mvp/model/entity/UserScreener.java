/*
 * A member's saved screener, passed between screens as a Parcelable and read from JSON with
 * fastjson. The JSONField annotations map the snake_case keys industry_id, industry_name, plate_id
 * and plate_name onto the camelCase fields. The scalar fields go into the Parcel one by one. The
 * groups list, together with its UserScreenerGroup, UserScreenerIndicator and TechItemModel
 * entries, travels as a single Serializable object, so all three classes must stay Serializable.
 */
package com.melritec.market.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/** A screener the member saved: its name, market, industry and board, and its conditions by group. */
public class UserScreener implements Parcelable {
    private int id;
    private String name;
    private String market;
    @JSONField(name = "industry_id")
    private int industryId;
    @JSONField(name = "industry_name")
    private String industryName;
    @JSONField(name = "plate_id")
    private int plateId;
    @JSONField(name = "plate_name")
    private String plateName;
    private List<UserScreenerGroup> groups;

    public UserScreener() {
    }

    /**
     * Reads in writeToParcel's order: id, name, market, industry id and name, plate id and name,
     * then groups. Any mismatch would shift every later value, for example reading a name where an
     * int belongs.
     */
    @SuppressWarnings("unchecked")
    protected UserScreener(Parcel in) {
        id = in.readInt();
        name = in.readString();
        market = in.readString();
        industryId = in.readInt();
        industryName = in.readString();
        plateId = in.readInt();
        plateName = in.readString();
        // This cast is unchecked, since the Parcel returns whatever object was written. A null
        // groups list comes back as null.
        groups = (List<UserScreenerGroup>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(market);
        dest.writeInt(industryId);
        dest.writeString(industryName);
        dest.writeInt(plateId);
        dest.writeString(plateName);
        // Copied into an ArrayList because the List interface is not Serializable; a null list is
        // written as null.
        dest.writeSerializable(groups == null ? null : new ArrayList<>(groups));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the screener from a Parcel, so
     * the field must keep this name.
     */
    public static final Creator<UserScreener> CREATOR = new Creator<UserScreener>() {
        @Override
        public UserScreener createFromParcel(Parcel in) {
            return new UserScreener(in);
        }

        @Override
        public UserScreener[] newArray(int size) {
            return new UserScreener[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public List<UserScreenerGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<UserScreenerGroup> groups) {
        this.groups = groups;
    }
}
