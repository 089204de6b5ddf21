package events

/** The detail page switched the US stock's session view: extended-hours strips fold back. */
class UsStockTypeChangeEvent
