package event;

/** Posted when the member switched to another capital account. */
public class SwitchAccountEvent {
    public final String accountId;

    public SwitchAccountEvent(String accountId) {
        this.accountId = accountId;
    }
}
