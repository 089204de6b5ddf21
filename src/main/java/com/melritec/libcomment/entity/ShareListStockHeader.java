package com.melritec.libcomment.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * One indicator column over a share list's stocks (last price, change, since-added …): its title,
 * the key the rows' values are kept under, and how the list is sorted by it (0 not, 1 ascending,
 * 2 descending).
 */
public class ShareListStockHeader implements Serializable {
    public static final int SORT_NONE = 0;
    public static final int SORT_ASC = 1;
    public static final int SORT_DESC = 2;

    private String name;
    private String key;
    private int sort;

    public ShareListStockHeader() {
    }

    public ShareListStockHeader(String name, String key, int sort) {
        this.name = name;
        this.key = key;
        this.sort = sort;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareListStockHeader)) return false;
        ShareListStockHeader that = (ShareListStockHeader) o;
        return sort == that.sort && Objects.equals(name, that.name) && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, key, sort);
    }
}
