package ipoevent

/**
 * A new stock's subscription state for the member: whether the subscription window is open,
 * whether the member has subscribed, and whether the member is eligible to subscribe.
 */
class IpoDataInfoEvent(
    val counterId: String?,
    private val open: Boolean,
    private val subscribed: Boolean,
    private val eligible: Boolean
) {
    fun isSubscriptionOpen(): Boolean = open

    fun isSubscribed(): Boolean = subscribed

    /** Open, not yet subscribed and eligible. */
    fun canSubscribe(): Boolean = open && !subscribed && eligible
}
