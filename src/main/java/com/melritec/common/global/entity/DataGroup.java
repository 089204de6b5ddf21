package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.List;

/** One titled section of a grouped list (e.g. the records of one day). */
public class DataGroup<T> {
    private final String title;
    private final List<T> items = new ArrayList<>();

    public DataGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
