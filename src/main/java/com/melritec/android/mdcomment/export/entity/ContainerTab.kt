package com.melritec.android.mdcomment.export.entity

/** One tab of a container page: its type ("post" / "topic"), its title, and what it lists (the target id). */
data class ContainerTab(val type: String, val text: String, val data: Any)
