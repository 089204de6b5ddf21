package com.melritec.libcomment.adapter

/** A question picked in the PortAI chat (a suggested follow-up, a template, a re-asked one). */
interface QuestionCallback {
    fun onQuestionClick(questionText: String?)
}
