package events

/**
 * A stock detail strip was opened for a market sub-session: [subStatus] 2 pre-market, 3 after-hours
 * (or overnight), 4 overnight strip, 0 none. The detail page shows that session's chart.
 */
class MarketSubStatusEvent(val subStatus: Int)
