package authevent

/** The quote/trade WebSocket (request tag [tag]) is authorised: its subscriptions are sent again. */
class AuthSuccessEvent(val tag: String)
