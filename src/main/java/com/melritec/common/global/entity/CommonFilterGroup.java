/*
 * Builds a filter group by chaining option calls after construction, then exposes its options and
 * a picked list that callers change in place.
 */
package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One group of a list filter: its key, its options (value → label) and the values picked. */
public class CommonFilterGroup {
    private final String key;
    private final String title;
    /**
     * A LinkedHashMap keeps options in the order they were added; adding a value twice keeps its
     * first place but replaces its label.
     */
    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<String> picked = new ArrayList<>();

    public CommonFilterGroup(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public CommonFilterGroup option(String value, String label) {
        options.put(value, label);
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    /**
     * The live list, not a copy, so adding or removing values here changes the picks.
     */
    public List<String> getPicked() {
        return picked;
    }
}
