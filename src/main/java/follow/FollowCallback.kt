package follow

/**
 * Result of a follow or unfollow request: onSuccess with the new follow state, or onFailed.
 */
interface FollowCallback {
    fun onSuccess(ret: Boolean)

    fun onFailed()
}
