package accountevent;

/**
 * A capital account change pushed over the web socket: whether listeners are to be told, the
 * change itself, and the account channel it concerns.
 */
public class AccountChangeEvent {

    /** The change: whether the account's state really changed. */
    public static class Change {
        public boolean changed;

        public Change() {
        }

        public Change(boolean changed) {
            this.changed = changed;
        }

        public boolean isChanged() {
            return changed;
        }
    }

    public boolean notify_account_changed;
    public Change change;
    public String account_channel;

    public AccountChangeEvent() {
    }

    public AccountChangeEvent(boolean notifyAccountChanged, Change change, String accountChannel) {
        this.notify_account_changed = notifyAccountChanged;
        this.change = change;
        this.account_channel = accountChannel;
    }

    public boolean notifyAccountChanged() {
        return notify_account_changed;
    }

    public Change getChange() {
        return change == null ? new Change(false) : change;
    }

    public String getAccountChannel() {
        return account_channel == null ? "" : account_channel;
    }
}
