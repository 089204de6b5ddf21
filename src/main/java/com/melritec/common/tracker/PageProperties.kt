package com.melritec.common.tracker

/** What a page reports about itself to analytics: its page name and the id of what it shows. */
class PageProperties {
    var pageName: String? = null
    var pageId: String? = null

    fun toMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        pageName?.let { map["page_name"] = it }
        pageId?.let { map["page_id"] = it }
        return map
    }
}
