package callback;

/**
 * Result of a follow request made through the comment service: the id it was made for, whether
 * the server took it, and the follow state now in force.
 */
public interface FollowCallback {
    void onResult(String id, boolean success, boolean following);
}
