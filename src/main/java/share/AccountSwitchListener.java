package share;

import com.melritec.common.global.entity.CapitalAccountItem;

/** Listens to the member's capital accounts (AccountService.registerAccountSwitchListener). */
public interface AccountSwitchListener {
    /** The current capital account changed to this one. */
    void onCapitalAccountSwitch(CapitalAccountItem account);

    /** The number of capital accounts changed. */
    default void onCapitalAccountListSizeChange() {
    }

    /** The current external (linked) account changed. */
    default void onExternalAccountSwitch() {
    }
}
