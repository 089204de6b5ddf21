package event;

import com.melritec.market.mvp.model.entity.StockSubject;

/** Posted when a market's stock subject has loaded, for views that show the same stocks. */
public class StockSubjectEvent {
    public final StockSubject stockSubject;

    public StockSubjectEvent(StockSubject stockSubject) {
        this.stockSubject = stockSubject;
    }

    public StockSubject getStockSubject() {
        return stockSubject;
    }
}
