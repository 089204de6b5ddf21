/*
 * Looks up every view of the chat sheet once, by id, when the binding is built, and keeps each in
 * a final field for the sheet's code to use. The instance comes from inflate, which inflates the
 * sheet's layout and passes its root to the constructor.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.libcomment.R;

/** Binding of comment_dialog_chart_gpt: PortAI's chat sheet (title bar, invite entry, messages, question field). */
public class CommentDialogChartGptBinding extends ViewDataBinding {
    public final View btnAction;
    public final TextView btnSend;
    public final EditText etQuestion;
    public final ImageView ivClose;
    public final View ivInvite;
    public final View layoutContainer;
    public final View llInvite;
    public final RecyclerView rvChart;
    public final TextView tvInviteCount;
    public final TextView tvSkip;
    public final TextView tvTitle;
    public final View viewHeader;
    public final View viewProfile;

    /**
     * Any field whose id the tree lacks is null. The binding has no binding component and no
     * observed fields.
     */
    protected CommentDialogChartGptBinding(View root) {
        super(null, root, 0);
        this.btnAction = root.findViewById(R.id.btn_action);
        this.btnSend = root.findViewById(R.id.btn_send);
        this.etQuestion = root.findViewById(R.id.et_question);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.ivInvite = root.findViewById(R.id.iv_invite);
        this.layoutContainer = root.findViewById(R.id.layout_container);
        this.llInvite = root.findViewById(R.id.ll_invite);
        this.rvChart = root.findViewById(R.id.rv_chart);
        this.tvInviteCount = root.findViewById(R.id.tv_invite_count);
        this.tvSkip = root.findViewById(R.id.tv_skip);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.viewHeader = root.findViewById(R.id.view_header);
        this.viewProfile = root.findViewById(R.id.view_profile);
    }

    /**
     * With attachToParent true, LayoutInflater hands back parent, so the lookups run over the
     * whole parent tree rather than the sheet alone.
     */
    public static CommentDialogChartGptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommentDialogChartGptBinding(inflater.inflate(R.layout.comment_dialog_chart_gpt, parent, attachToParent));
    }
}
