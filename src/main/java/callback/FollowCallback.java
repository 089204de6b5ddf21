package callback;

/**
 * Result of a follow request made through the comment service: the id it was made for, the follow
 * state asked for, and whether the server took it.
 */
public interface FollowCallback {
    void onResult(String id, boolean following, boolean success);
}
