package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

/**
 * The foot of a share list's stocks on its shared picture: the app's sign-off, shown only when the
 * list is rendered for sharing. Built in code.
 */
public class ShareListDetailStockBmpView extends AppCompatTextView {
    private boolean showBmp;

    public ShareListDetailStockBmpView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.share_list_bmp_footer);
    }

    public void setShowBmp(boolean showBmp) {
        this.showBmp = showBmp;
    }

    public void afterPropsSet() {
        setVisibility(showBmp ? VISIBLE : GONE);
    }
}
