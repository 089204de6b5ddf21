package callback;

/**
 * Result of a like or unlike: the like state asked for and whether the server took it.
 */
public interface LikeCallback {
    void onResult(boolean liked, boolean success);
}
