/*
 * Holds one screener catalogue indicator together with the member's choice for it. The catalogue
 * fields describe what can be picked, and the picked* fields record the current selection. Both
 * picked lists start as empty lists. Their getters hand out the live lists, so callers read or
 * change the selection in place. Their setters replace the lists with copies, while the add
 * methods append the given object itself.
 */
package com.melritec.market.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One indicator of the screener's catalogue. category 1 is a plain range (min/max, or a date for a
 * date indicator), 2 a technical indicator with tech options, 3 an indicator with sub-indicators.
 * The picked* fields hold what the member chose on this page.
 */
public class FilterIndicator {
    private int id;
    private String key;
    private String name;
    private String unit;
    private int category;
    /**
     * Unlike the picked lists these catalogue lists have no initial value, so they stay null until
     * set.
     */
    private List<TechIndicator> tech_indicators;
    private List<SubIndicator> sub_indicators;

    /**
     * The flag is kept apart from the values below: setting it false leaves pickedMin, pickedMax,
     * pickedDate and the picked lists as they were.
     */
    private boolean picked;
    /**
     * Min, max and date are held as plain strings, with no parsing or range check in this class.
     */
    private String pickedMin;
    private String pickedMax;
    private String pickedDate;
    private List<TechIndicator> pickedTechIndicator = new ArrayList<>();
    private List<SubIndicator> pickedSubIndicator = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<TechIndicator> getTech_indicators() {
        return tech_indicators;
    }

    public void setTech_indicators(List<TechIndicator> tech_indicators) {
        this.tech_indicators = tech_indicators;
    }

    public List<SubIndicator> getSub_indicators() {
        return sub_indicators;
    }

    public void setSub_indicators(List<SubIndicator> sub_indicators) {
        this.sub_indicators = sub_indicators;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public String getPickedMin() {
        return pickedMin;
    }

    public void setPickedMin(String pickedMin) {
        this.pickedMin = pickedMin;
    }

    public String getPickedMax() {
        return pickedMax;
    }

    public void setPickedMax(String pickedMax) {
        this.pickedMax = pickedMax;
    }

    public String getPickedDate() {
        return pickedDate;
    }

    public void setPickedDate(String pickedDate) {
        this.pickedDate = pickedDate;
    }

    /**
     * Returns the list itself, not a copy, so any change a caller makes to it changes the
     * selection.
     */
    public List<TechIndicator> getPickedTechIndicator() {
        return pickedTechIndicator;
    }

    /** Takes copies of the given options (none for null). */
    public void setPickedTechIndicator(List<TechIndicator> list) {
        this.pickedTechIndicator = TechIndicator.copyOf(list);
    }

    /**
     * Appends the object as given, with no copy and no duplicate check, so the same option can be
     * picked twice.
     */
    public void addPickedTechIndicator(TechIndicator item) {
        pickedTechIndicator.add(item);
    }

    public List<SubIndicator> getPickedSubIndicator() {
        return pickedSubIndicator;
    }

    /** Takes copies of the given sub-indicators (none for null). */
    public void setPickedSubIndicator(List<SubIndicator> list) {
        // A new list replaces the old one, so a list got earlier from getPickedSubIndicator keeps
        // the old selection. Each element is stored as its clone, and a null element would throw
        // NullPointerException.
        this.pickedSubIndicator = new ArrayList<>();
        if (list != null) {
            for (SubIndicator s : list) {
                pickedSubIndicator.add(s.clone());
            }
        }
    }

    public void addPickedSubIndicator(SubIndicator item) {
        pickedSubIndicator.add(item);
    }
}
