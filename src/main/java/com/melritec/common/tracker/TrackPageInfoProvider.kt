package com.melritec.common.tracker

/** A page that fills in its own analytics properties (page name, shown item's id). */
interface TrackPageInfoProvider {
    fun fillPageProperties(properties: PageProperties?)
}
