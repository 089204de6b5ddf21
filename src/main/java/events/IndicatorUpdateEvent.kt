package events

/** The catalogue of chart indicators changed (e.g. new settings came in): indicator bars rebuild their chips. */
class IndicatorUpdateEvent
