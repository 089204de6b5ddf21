package entry;

import java.util.Date;

/** One point of a K-line chart: the time its bar starts. */
public class KlineEntry {
    private final Date timestamp;

    public KlineEntry(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
