package com.melritec.watchlist.api;

import com.melritec.common.global.entity.StockGroup;

import java.util.ArrayList;
import java.util.List;

/** The user's groups as the server holds them after a read or a change, with stock names. */
public class WatchListGroups {
    public List<StockGroup> groups = new ArrayList<>();
    public java.util.Map<String, String> names = new java.util.HashMap<>();
}
