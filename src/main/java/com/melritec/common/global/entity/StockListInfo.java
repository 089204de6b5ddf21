package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.List;

/** A shared stock list the user collected: id, name, digest of its last seen state, stocks. */
public class StockListInfo {
    public String id;
    public String name;
    public String digest;
    public List<String> counter_ids = new ArrayList<>();
}
