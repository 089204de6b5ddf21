/*
 * A first-level ranking tab: its key and name, which default to empty strings, and its rankings,
 * which stay null unless set.
 */
package com.melritec.market.mvp.ui.fragment.market.entity;

import java.util.List;

/** A group of rankings (first-level tab). */
public class MarketRankFirstTag {
    public String key = "";
    public String name = "";
    public List<MarketRankSecTag> sec_tags;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<MarketRankSecTag> getSec_tags() {
        return sec_tags;
    }
}
