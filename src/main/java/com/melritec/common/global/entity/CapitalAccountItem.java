package com.melritec.common.global.entity;

/**
 * One capital (securities) account of the member: its id (aaid), number, type, channel and state,
 * the organisation holding it and the trade settings the server returns with it.
 */
public class CapitalAccountItem {
    public String aaid;
    public String no;
    public String account_type;
    public String account_channel;
    public int state;
    public boolean account_open;
    public boolean t_pwd;
    public boolean options_agree;
    public boolean close_deposit_guide;
    public boolean northbound;
    public boolean southbound;
    public boolean suspend;
    public boolean main_account;
    public boolean cash_account;
    public boolean trade;
    public String face_merchant;
    public int open_rate;
    public long setting_updated_at;
    public long trade_expires_in;
    public String trade_auth_check_info;
    public Org org;
    /** Set by the app when a refresh changed the account or its state. */
    public transient boolean accountChanged;
    public transient boolean statusChanged;

    /** The organisation (broker) holding the account. */
    public static class Org {
        public String name;
        public String logo;
        public String code;
    }

    public String getAaid() {
        return aaid;
    }

    public String getNo() {
        return no;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getAccount_channel() {
        return account_channel;
    }

    public int getState() {
        return state;
    }

    public boolean isAccount_open() {
        return account_open;
    }

    public boolean isT_pwd() {
        return t_pwd;
    }

    public boolean isOptions_agree() {
        return options_agree;
    }

    public void setOptions_agree(boolean optionsAgree) {
        this.options_agree = optionsAgree;
    }

    public boolean isClose_deposit_guide() {
        return close_deposit_guide;
    }

    public boolean isNorthbound() {
        return northbound;
    }

    public boolean isSouthbound() {
        return southbound;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public boolean isMainAccount() {
        return main_account;
    }

    public boolean isCashAccount() {
        return cash_account;
    }

    public boolean isTrade() {
        return trade;
    }

    public String getFace_merchant() {
        return face_merchant;
    }

    public int getOpen_rate() {
        return open_rate;
    }

    public long getSettingUpdatedAt() {
        return setting_updated_at;
    }

    public long getTradeExpiresIn() {
        return trade_expires_in;
    }

    public String getTradeAuthCheckInfo() {
        return trade_auth_check_info;
    }

    public Org getOrg() {
        return org;
    }

    public String getOrgName() {
        return org == null ? null : org.name;
    }

    public String getOrgLogo() {
        return org == null ? null : org.logo;
    }

    public boolean isAccountChanged() {
        return accountChanged;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }

    /** Whether the account can run regular savings (DCA) plans. */
    public boolean isSupportDca;

    /** The id of the organisation (broker) holding the account: its code; null without one. */
    public String getOrgId() {
        return org == null ? null : org.code;
    }

    /** The aaid of the main account this sub-account belongs to ("" for a main account). */
    public String parent_aaid;
    /** The account the server marks as the member's selected one. */
    public boolean selected;
    /** A virtual-asset (crypto) account. */
    public boolean virtual_account;
    /** An options trading account. */
    public boolean options_account;

    public String getParent_aaid() {
        return parent_aaid;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVirtualAccount() {
        return virtual_account;
    }

    public boolean isOptionsAccount() {
        return options_account;
    }

    /** Another account than this one (channel or aaid differ). */
    public boolean isAccountChanged(CapitalAccountItem other) {
        return other == null || !java.util.Objects.equals(aaid, other.aaid)
                || !java.util.Objects.equals(account_channel, other.account_channel);
    }

    /** The account's opening state, open flag or trade password flag differ from the other's. */
    public boolean isStatusChanged(CapitalAccountItem other) {
        return other == null || state != other.state || account_open != other.account_open || t_pwd != other.t_pwd;
    }
}
