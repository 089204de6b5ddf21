package com.melritec.libcomment.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/** One stock of a share list: counter id, name, and its values in the order of the list's indicator columns. */
public class ShareListStockItem implements Serializable {
    private String counter_id;
    private String name;
    private List<String> values;

    public String getCounter_id() { return counter_id; }
    public void setCounter_id(String counter_id) { this.counter_id = counter_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getValues() { return values; }
    public void setValues(List<String> values) { this.values = values; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareListStockItem)) return false;
        ShareListStockItem that = (ShareListStockItem) o;
        return Objects.equals(counter_id, that.counter_id) && Objects.equals(name, that.name) && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(counter_id, name, values);
    }
}
