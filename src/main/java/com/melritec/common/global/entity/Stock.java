package com.melritec.common.global.entity;

import com.melritec.core.uitls.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A quoted stock: its last price and the previous close the day's change is measured from. */
public class Stock extends BaseStock {
    public String last_done;
    public String prev_close;

    public Stock() {
    }

    public Stock(String counterId, String name) {
        super(counterId, name);
    }

    public String getLast_done() {
        return last_done;
    }

    public String getPrev_close() {
        return prev_close;
    }

    /** Change against the previous close as a ratio (0.0123 = +1.23%); null while either price is missing or the close is 0. */
    public BigDecimal getChangeRate() {
        if (StringUtils.isEmpty(last_done) || StringUtils.isEmpty(prev_close)) {
            return null;
        }
        BigDecimal close = new BigDecimal(prev_close);
        if (close.signum() == 0) {
            return null;
        }
        return new BigDecimal(last_done).subtract(close).divide(close, 6, RoundingMode.HALF_UP);
    }

    /** The search engine's relevance score of this result (the next page starts after it). */
    public Double score;

    public Double getScore() {
        return score;
    }

    /** The stock's quote template id as text (e.g. "15" for an index), when known. */
    public String tpl;
}
