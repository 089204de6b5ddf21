/*
 * Carries one screening condition to another screen as a Parcelable. The id and the min and max
 * text are written as plain values. The two pick lists are written as Serializable objects, so
 * TechIndicator and SubIndicator must stay Serializable. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.melritec.market.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One condition handed to the results page: the indicator id, its range and its tech/sub picks. */
public class StockFilter implements Parcelable {
    private int id;
    private String min;
    private String max;
    private List<TechIndicator> pickTechIndicators;
    private List<SubIndicator> pickedSubIndicator;

    public StockFilter() {
    }

    public StockFilter(int id, String min, String max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    /**
     * Reads in writeToParcel's order: int, two strings, the tech list, then the sub list. Swapping
     * the two list reads would cast each list to the wrong element type without any error here. A
     * list written as null comes back as null.
     */
    @SuppressWarnings("unchecked")
    protected StockFilter(Parcel in) {
        id = in.readInt();
        min = in.readString();
        max = in.readString();
        pickTechIndicators = (List<TechIndicator>) in.readSerializable();
        pickedSubIndicator = (List<SubIndicator>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(min);
        dest.writeString(max);
        // The List interface is not Serializable, so each list is copied into an ArrayList before
        // it is written, whatever list was set; null is passed through unchanged.
        dest.writeSerializable(pickTechIndicators == null ? null : new ArrayList<>(pickTechIndicators));
        dest.writeSerializable(pickedSubIndicator == null ? null : new ArrayList<>(pickedSubIndicator));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Parcelable through a public static field that must be named CREATOR.
     */
    public static final Creator<StockFilter> CREATOR = new Creator<StockFilter>() {
        @Override
        public StockFilter createFromParcel(Parcel in) {
            return new StockFilter(in);
        }

        @Override
        public StockFilter[] newArray(int size) {
            return new StockFilter[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public List<TechIndicator> getPickTechIndicators() {
        return pickTechIndicators;
    }

    public void setPickTechIndicators(List<TechIndicator> pickTechIndicators) {
        this.pickTechIndicators = pickTechIndicators;
    }

    public List<SubIndicator> getPickedSubIndicator() {
        return pickedSubIndicator;
    }

    public void setPickedSubIndicator(List<SubIndicator> pickedSubIndicator) {
        this.pickedSubIndicator = pickedSubIndicator;
    }
}
