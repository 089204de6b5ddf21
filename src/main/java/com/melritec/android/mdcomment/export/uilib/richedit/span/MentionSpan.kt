package com.melritec.android.mdcomment.export.uilib.richedit.span

/**
 * A member mentioned in a post. In the editor's text a mention is "@name", the form the lists
 * find and colour again (LBTopicMakerEngine.buildMentionSpan); a member without a name shows by id.
 */
class MentionSpan(val name: String?, val memberId: String?) {
    companion object {
        @JvmStatic
        fun toText(name: String?, memberId: String?): String = "@" + (if (name.isNullOrEmpty()) memberId ?: "" else name)
    }
}
