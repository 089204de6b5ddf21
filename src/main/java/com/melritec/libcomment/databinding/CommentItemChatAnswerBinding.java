/*
 * Binds one PortAI answer row. The constructor finds the answer text and the question list by id
 * once, and inflate builds the row's layout and wraps it, so the caller fills tvAnswer and
 * llQuestions directly. A view absent from the layout leaves its field null.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.libcomment.R;

/** Binding of comment_item_chat_answer: one PortAI answer and its suggested questions. */
public class CommentItemChatAnswerBinding extends ViewDataBinding {
    public final TextView tvAnswer;
    public final LinearLayout llQuestions;

    protected CommentItemChatAnswerBinding(View root) {
        super(null, root, 0);
        this.tvAnswer = root.findViewById(R.id.tv_answer);
        this.llQuestions = root.findViewById(R.id.ll_questions);
    }

    public static CommentItemChatAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommentItemChatAnswerBinding(inflater.inflate(R.layout.comment_item_chat_answer, parent, attachToParent));
    }
}
