package com.melritec.libcomment.dialog

/** The PortAI wiki sheet (a term's explanation page): the same web sheet on the wiki address. */
class ChatGptWikiWebDialog : ChatGptWebDialog()
