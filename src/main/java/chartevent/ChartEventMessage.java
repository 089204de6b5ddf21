package chartevent;

/**
 * A tap inside the chart on one of the things the engine draws (type: "statistic_close",
 * "cyq info", "cyq percent switch", "menu switch", "indicator_title", "indicator_value",
 * "overlay_item", "indicator close"), with its details as JSON (data).
 */
public class ChartEventMessage {
    public String type;
    public String data;

    public ChartEventMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
