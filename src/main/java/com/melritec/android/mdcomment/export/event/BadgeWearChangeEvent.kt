package com.melritec.android.mdcomment.export.event

import com.melritec.common.global.entity.BadgeItem

/** A member changed the badges they wear; lists showing that member's posts update the badges. */
data class BadgeWearChangeEvent(val memberId: String?, val badges: List<BadgeItem>?) {
    /** The change as the comment service takes it (CommentEventReceiver relays it): the event itself, member and badges. */
    fun getData(): BadgeWearChangeEvent = this
}
