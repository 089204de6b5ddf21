/*
 * Binds the PortAI invite-code sheet's layout. The constructor looks up each of its seven views by
 * id once, so callers reach them through the final fields instead of searching the tree. inflate
 * builds the layout and wraps the result, and bind wraps a view that is already inflated. Both go
 * through the same constructor, so a view missing from the layout leaves its field null rather
 * than failing.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.android.libui.textview.VerificationCodeInput;
import com.melritec.libcomment.R;

/** Binding of comment_dialog_chatgpt_invitecode: PortAI's invite-code sheet. */
public class CommentDialogChatgptInvitecodeBinding extends ViewDataBinding {
    public final View clContent;
    public final VerificationCodeInput etInviteCode;
    public final ImageView ivClose;
    public final ImageView ivCodeState;
    public final ProgressBar loadingView;
    public final TextView tvConfirm;
    public final TextView tvDisclaimer;

    protected CommentDialogChatgptInvitecodeBinding(View root) {
        super(null, root, 0);
        this.clContent = root.findViewById(R.id.cl_content);
        this.etInviteCode = root.findViewById(R.id.et_invite_code);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.ivCodeState = root.findViewById(R.id.iv_code_state);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.tvConfirm = root.findViewById(R.id.tv_confirm);
        this.tvDisclaimer = root.findViewById(R.id.tv_disclaimer);
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent, not the
     * layout's own root, so the lookups then search the whole parent.
     */
    public static CommentDialogChatgptInvitecodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommentDialogChatgptInvitecodeBinding(inflater.inflate(R.layout.comment_dialog_chatgpt_invitecode, parent, attachToParent));
    }

    public static CommentDialogChatgptInvitecodeBinding bind(View view) {
        return new CommentDialogChatgptInvitecodeBinding(view);
    }
}
