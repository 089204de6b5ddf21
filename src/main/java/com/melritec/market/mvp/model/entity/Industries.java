package com.melritec.market.mvp.model.entity;

import java.util.List;

/** An industry (or a board) the screener can be narrowed to; industries nest (levels 1 to 3). */
public class Industries {
    private int id;
    private String name;
    private List<Industries> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Industries> getChildren() {
        return children;
    }

    public void setChildren(List<Industries> children) {
        this.children = children;
    }
}
