package com.melritec.libcomment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.utils.ToastUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R

/**
 * The comment box: a text field (its hint names whom the reply is for) and a send button. An
 * empty or blank text is refused with a toast; otherwise [onSend] gets the trimmed text and this
 * dialog, which it closes once the comment is stored.
 */
class CommentInputDialog(
    context: Context,
    private val hint: CharSequence?,
    private val onSend: (String, CommentInputDialog) -> Unit
) : Dialog(context) {

    lateinit var input: EditText
        private set
    lateinit var sendButton: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = ScreenUtils.dp2px(12f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        input = EditText(context).apply {
            id = R.id.community_comment_input
            setHint(this@CommentInputDialog.hint ?: context.getString(R.string.community_comment_hint))
        }
        sendButton = TextView(context).apply {
            id = R.id.community_comment_send
            setText(R.string.community_comment_send)
            gravity = Gravity.CENTER
            setPadding(padding, 0, 0, 0)
            setOnClickListener { send() }
        }
        root.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(sendButton)
        setContentView(root)
    }

    private fun send() {
        val body = input.text?.toString()?.trim().orEmpty()
        if (body.isEmpty()) {
            ToastUtils.showToast(R.string.community_comment_empty)
            return
        }
        onSend(body, this)
    }
}
