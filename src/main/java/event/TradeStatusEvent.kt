package event

/** An option's extended-hours strip was opened: [type] 2 pre-market, 3 after-hours, 0 other. */
class TradeStatusEvent(val type: Int)
