/*
 * Holds one watched stock as three text fields. equals and hashCode both use all three, so two
 * entries are equal only when every field matches, with nulls matching nulls.
 */
package com.melritec.android.mdmarket.export.entity;

import java.io.Serializable;

/** A stock on a member's public watch list: its counter id, name and the day's change ratio. */
public class MemberWatchedStock implements Serializable {
    private String counter_id;
    private String name;
    private String chg;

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

    public String getChg() {
        return chg;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false.
        if (!(o instanceof MemberWatchedStock)) {
            return false;
        }
        MemberWatchedStock that = (MemberWatchedStock) o;
        return java.util.Objects.equals(counter_id, that.counter_id) && java.util.Objects.equals(name, that.name)
                && java.util.Objects.equals(chg, that.chg);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries give equal hashes in sets and map keys.
        return java.util.Objects.hash(counter_id, name, chg);
    }
}
