package com.melritec.common.global.entity;

import java.util.List;

/** One page of a list the server returns. */
public class FPageResult<T> {
    public List<T> list;
    public boolean has_more;
    public int total;
}
