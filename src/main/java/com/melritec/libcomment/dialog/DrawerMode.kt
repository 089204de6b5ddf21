/*
 * Lists three drawer modes whose names match SetDrawerModeEvent's constants.
 */
package com.melritec.libcomment.dialog

enum class DrawerMode {
    LIGHT, NORMAL, LOOK_BADGE_WALL
}
