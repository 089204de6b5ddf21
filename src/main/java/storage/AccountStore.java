package storage;

/** The trade session token kept on the device for the member's account ("" none). */
public final class AccountStore {
    private static final String KEY_TRADE_TOKEN = "account_trade_token";

    private AccountStore() {
    }

    public static void setTradeToken(String token) {
        FileDirProvider.preferences().edit().putString(KEY_TRADE_TOKEN, token == null ? "" : token).apply();
    }

    public static String getTradeToken() {
        return FileDirProvider.preferences().getString(KEY_TRADE_TOKEN, "");
    }
}
