package com.melritec.common.global.entity;

/** A stock in a watch list: its counter id and name. */
public class BaseStock implements android.os.Parcelable {
    public String counter_id;
    public String name;

    public BaseStock() {
    }

    public BaseStock(String counterId, String name) {
        this.counter_id = counterId;
        this.name = name;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }

    /** The code part of the counter id ("ST/HK/700" gives "700"). */
    public String getCode() {
        if (counter_id == null) {
            return null;
        }
        int at = counter_id.lastIndexOf('/');
        return at >= 0 ? counter_id.substring(at + 1) : counter_id;
    }

    /** The market of the counter id ("ST/HK/700" gives "HK"). */
    public String getMarket() {
        return com.melritec.common.quoteCenter.QuoteUtils.getMarket(counter_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(counter_id);
        dest.writeString(name);
    }

    /** A parcelled stock comes back as a BaseStock with its counter id and name. */
    public static final Creator<BaseStock> CREATOR = new Creator<BaseStock>() {
        @Override
        public BaseStock createFromParcel(android.os.Parcel source) {
            return new BaseStock(source.readString(), source.readString());
        }

        @Override
        public BaseStock[] newArray(int size) {
            return new BaseStock[size];
        }
    };
}
