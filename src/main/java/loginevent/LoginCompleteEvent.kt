package loginevent

/** A member finished signing in (posted on "login_complete_event"). */
class LoginCompleteEvent(val accountId: String? = null)
