package com.melritec.android.libui.hometab

/**
 * The main tabs a title bar can stand on, in tab order (a title bar's scene is the ordinal); key is
 * the tab's key in the app's tab list and in the remote "app_top_icon_menu" config.
 */
enum class HomeTabType(val key: String) {
    Watchlist("home"),
    Market("market"),
    Feed("feed"),
    Portfolio("portfolio"),
    Me("mine")
}
