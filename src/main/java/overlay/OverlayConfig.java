package overlay;

import java.util.List;

/**
 * The counters a chart overlays on its own line (GET /v1/watchlist/superimposition): their
 * counter ids (stocks) and, at the same positions, how each is drawn (types).
 */
public class OverlayConfig {
    private List<String> stocks;
    private List<Integer> types;

    public List<String> getStocks() {
        return stocks;
    }

    public void setStocks(List<String> stocks) {
        this.stocks = stocks;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }
}
