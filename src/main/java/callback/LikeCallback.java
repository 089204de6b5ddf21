package callback;

/**
 * Result of a like or unlike: whether the server took it, the like state now in force and the
 * like count the server answered.
 */
public interface LikeCallback {
    void onResult(boolean success, boolean liked, int likeCount);
}
