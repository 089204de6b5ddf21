package topicevent;

/** The stock's recommended users were followed from the recommend banner; followedAll when every one was. */
public class TopicRecommendEvent {
    private final boolean followedAll;

    public TopicRecommendEvent(boolean followedAll) {
        this.followedAll = followedAll;
    }

    public boolean isFollowedAll() {
        return followedAll;
    }
}
