/*
 * Carries an optional integer mode, and its constants name 0, 1 and 2 as light, normal and
 * badge-wall.
 */
package com.melritec.libcomment.dialog

data class SetDrawerModeEvent(val mode: Int? = null) {
    companion object {
        const val MODE_LIGHT = 0
        const val MODE_NORMAL = 1
        const val MODE_LOOK_BADGE_WALL = 2
    }
}
