package wsevent

/** Posted on EventBus when a quote WebSocket (request tag [tag]) is open again: screens refetch what they show. */
class WSConnectedEvent(val tag: String)
