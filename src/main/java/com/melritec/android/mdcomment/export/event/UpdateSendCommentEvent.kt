package com.melritec.android.mdcomment.export.event

/** A comment or post was sent: pages showing comment counts refresh. */
class UpdateSendCommentEvent
