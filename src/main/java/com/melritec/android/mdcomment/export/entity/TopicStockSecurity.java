/*
 * Holds one stock as a serializable pair of counter id and name, with value equality over both
 * fields so it can serve as a set element or map key.
 */
package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.Objects;

/** A stock as a topic's stock list names it: its counter id and name. */
public class TopicStockSecurity implements Serializable {
    private String counter_id;
    private String name;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicStockSecurity)) {
            return false;
        }
        TopicStockSecurity that = (TopicStockSecurity) o;
        // Objects.equals lets null ids or names match each other instead of throwing, while the
        // same counter id under a different name compares unequal.
        return Objects.equals(counter_id, that.counter_id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(counter_id, name);
    }
}
