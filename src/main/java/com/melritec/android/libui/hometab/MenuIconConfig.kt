package com.melritec.android.libui.hometab

/**
 * One tab's service icon of the remote "app_top_icon_menu" config: the page it opens (link) and
 * its image for the light and the dark theme.
 */
class MenuIconConfig {
    var link: String? = null
    var icon: Icon? = null

    class Icon {
        var lightUrl: String? = null
        var darkUrl: String? = null
    }
}
