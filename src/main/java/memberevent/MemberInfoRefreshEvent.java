package memberevent;

/** Posted on the EventBus after the member info was fetched again, for the account channel it was asked for. */
public class MemberInfoRefreshEvent {
    private final String accountChannel;

    public MemberInfoRefreshEvent(String accountChannel) {
        this.accountChannel = accountChannel;
    }

    public String getAccountChannel() {
        return accountChannel;
    }
}
