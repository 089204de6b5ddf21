package com.melritec.android.mdcomment.export.event

/**
 * The feed tab's state: 1 the feed scrolled away from the top (the tab icon rises), 2 back at the
 * top (it lowers), 3 the feed tab was tapped again (scroll to top), 4 reset the icon.
 */
class DynamicTabScrollTopEvent(val type: Int)
