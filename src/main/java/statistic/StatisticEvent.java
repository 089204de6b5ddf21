package statistic;

/** A statistics panel action: its type (e.g. "statistic_close") and where it came from. */
public class StatisticEvent {
    private final String type;
    private final String source;

    public StatisticEvent(String type, String source) {
        this.type = type;
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }
}
