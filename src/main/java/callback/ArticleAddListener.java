package callback;

/**
 * Told when a post, comment or reply the user started from another screen has been published
 * (onAdded with what the server stored), and when the editor closes (onCompleted).
 */
public interface ArticleAddListener {
    void onAdded(Object added);

    void onCompleted();
}
