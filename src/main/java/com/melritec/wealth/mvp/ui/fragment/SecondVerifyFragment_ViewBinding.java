/*
 * Connects the fragment's notice frame and verify view from the source view to its fields. unbind
 * drops the fragment reference and nulls both fields. Each lookup throws if its id is missing or
 * the view has another type, and a second unbind throws.
 */
package com.melritec.wealth.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.notice.NoticeFrameView;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.widget.SecondVerifyView;

public class SecondVerifyFragment_ViewBinding implements Unbinder {
    private SecondVerifyFragment target;

    @UiThread
    public SecondVerifyFragment_ViewBinding(SecondVerifyFragment target, View source) {
        this.target = target;

        target.mNoticeFrameView = Utils.findRequiredViewAsType(source, R.id.ntFramLayout, "field 'mNoticeFrameView'", NoticeFrameView.class);
        target.mSecondVerifyView = Utils.findRequiredViewAsType(source, R.id.verifyView, "field 'mSecondVerifyView'", SecondVerifyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SecondVerifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeFrameView = null;
        target.mSecondVerifyView = null;
    }
}
