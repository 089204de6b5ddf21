package com.melritec.libcomment.uilib;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.core.uitls.ScreenUtils;

/**
 * Share card of a course or a chapter: its title and subtitle. bindData fills them and then
 * reports completion, so the caller can render the card.
 */
public class CollegeMiniShareView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvSubTitle;

    public CollegeMiniShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ScreenUtils.dp2px(16);
        setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(context);
        tvSubTitle = new TextView(context);
        addView(tvTitle);
        addView(tvSubTitle);
    }

    public void bindData(String title, String subTitle, BindCallback callback) {
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        if (callback != null) {
            callback.onComplete();
        }
    }

    public interface BindCallback {
        void onComplete();
    }
}
