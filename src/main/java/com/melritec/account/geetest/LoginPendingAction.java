package com.melritec.account.geetest;

/**
 * An action waiting for the login screen: set when the login expired while another screen was
 * on top; run once by the login flow when it is shown.
 */
public final class LoginPendingAction {
    public static Runnable action;

    private LoginPendingAction() {
    }

    /** Runs the waiting action, if any, and forgets it. */
    public static void runPending() {
        Runnable pending = action;
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
