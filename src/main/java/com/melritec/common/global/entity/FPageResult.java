package com.melritec.common.global.entity;

import java.util.List;

/**
 * One page of a list answer: the items, and whether the server has more after them.
 */
public class FPageResult<T> {

    public List<T> list;
    public boolean has_more;
    public int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
