/*
 * Renders a text-only topic share card with the author's name and avatar, and tells a
 * ReadyListener once both the text and the avatar are settled. bind resets the two readiness
 * flags, shows the text layout and hides the image. It writes the content as plain text at once,
 * then posts a second pass that replaces it with the styled spannable. The avatar load, or its
 * absence, sets the other flag, and whichever of the two steps finishes last triggers onReady
 * through notifyReadyIfComplete.
 */
package com.melritec.libcomment.uilib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;
import com.melritec.libcomment.R2;
import com.melritec.libcomment.util.LBTopicMakerEngine;

import c5.ReadyListener;
import z5.ImageLoadCallback;

@SuppressLint("NonConstantResourceId")
public class TopicMiniShareView extends RelativeLayout {

    @BindView(R2.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.view_user_avatar)
    UserAvatarView viewUserAvatar;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Held in a field because the posted renderContent reads it later, after bind has returned.
     */
    private String contentText = "";
    /**
     * onReady needs both flags set. Each bind sets them back to false before rendering again.
     */
    private boolean avatarReady = false;
    private boolean textRendered = false;
    /**
     * Replaced on every bind; null means no one is told when the view is ready.
     */
    private ReadyListener readyListener = null;

    public TopicMiniShareView(Context context) {
        this(context, null);
    }

    public TopicMiniShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicMiniShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_topic_share, this);
        ButterKnife.bind(this, this);
    }

    private void renderContent() {
        // The view's current text size is passed in so the spannable is built for the size the
        // text is shown at.
        final float textSize = tvContent.getTextSize();
        Spannable spanny = LBTopicMakerEngine.buildSpannable(getContext(), contentText, 0, null, textSize, null, false, null, null, true);
        tvContent.setText(spanny);
        textRendered = true;
        notifyReadyIfComplete();
    }

    private void setContentText() {
        // Plain text goes in first so the view has readable content before the posted styled pass
        // runs.
        String newContentText = LBTopicMakerEngine.toPlainText(contentText);
        tvContent.setText(newContentText);
        // post defers the styled pass to the view's message queue, so ready can only be reported
        // after that pass has run.
        tvContent.post(this::renderContent);
    }

    private void notifyReadyIfComplete() {
        // Called from both the text path and the avatar path, it fires only once the second of
        // them has finished.
        if (readyListener != null && avatarReady && textRendered) {
            readyListener.onReady(this);
        }
    }

    public void bind(String content, User user, @Nullable ReadyListener readyListener) {
        this.readyListener = readyListener;
        avatarReady = false;
        textRendered = false;
        // 显示文字版分享
        ivImage.setVisibility(View.GONE);
        rlContainer.setVisibility(View.VISIBLE);
        // Empty content skips rendering; the text is cleared and counted as rendered at once.
        if (!TextUtils.isEmpty(content)) {
            contentText = content;
            setContentText();
        } else {
            contentText = "";
            tvContent.setText("");
            textRendered = true;
        }
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            tvName.setVisibility(VISIBLE);
            tvName.setText(user.getName());
        } else {
            tvName.setVisibility(GONE);
        }
        // 组件就绪回调
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            viewUserAvatar.setVisibility(VISIBLE);
            viewUserAvatar.loadAvatar(user, new ImageLoadCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable s) {
                    avatarReady = true;
                    notifyReadyIfComplete();
                }

                @Override
                public void onFail() {
                    // A failed load still counts as ready, so a broken avatar cannot hold back
                    // onReady.
                    avatarReady = true;
                    notifyReadyIfComplete();
                }
            });
        } else {
            viewUserAvatar.setVisibility(GONE);
            avatarReady = true;
            notifyReadyIfComplete();
        }
    }
}
