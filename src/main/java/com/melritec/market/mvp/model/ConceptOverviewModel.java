package com.melritec.market.mvp.model;

/**
 * The answer of GET /stock-info/concept-overview (MarketApi.getConceptOverview): a concept (or
 * industry) board with its quote, how many of its stocks rose, stayed flat and fell, its net money
 * inflow, and the index it is compared with.
 */
public class ConceptOverviewModel {
    public String id;
    public String name;
    /** The board's own quote symbol, e.g. "BK/US/BK1001". */
    public String counter_id;
    /** The board's index key (news and constituents are asked with it). */
    public String concept_index;
    /** 1 a concept board, 2 an industry board. */
    public int type;
    public String last_done;
    public String prev_close;
    /** The change as a ratio ("0.0123" is +1.23%). */
    public String chg;
    public int rise_count;
    public int flat_count;
    public int fall_count;
    /** Today's net inflow, already formatted ("+1.20M"); empty when the market has none. */
    public String net_inflow;
    public String index_counter_id;
    public String index_name;
    public String index_prev_close;
}
