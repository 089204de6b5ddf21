/*
 * Looks up VerificationCodeActivity's views under a root view, writes them into the activity's
 * fields and wires five of them to its click handlers. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * nulled. The constructor must run on the UI thread after the layout is in place. unbind may run
 * only once.
 */
package com.melritec.account.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.account.R;
import com.melritec.android.libui.checkbox.SilentCheckBox;
import com.melritec.android.libui.textview.VerificationCodeEditText;

import global.longbridge.libpierui.button.RoundButton;

/**
 * Binds the code page's views and its clicks (next, resend / voice / other action, paste); unbind releases them.
 */
public class VerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private VerificationCodeActivity target;

  private View viewTvNext;

  private View viewTvResend;

  private View viewTvUseVoice;

  private View viewTvOtherAction;

  private View viewTvPaste;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when the id is absent from the
    // layout or the view has another type, rather than leaving the field null.
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edit, "field 'codeEditText'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundButton.class);
    viewTvNext = view;
    // Butterknife's debouncing listener drops further clicks until its posted re-enable has run,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked2'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    viewTvResend = view;
    // Resend, use voice and other action all go to onViewClicked2 with the clicked View, so that
    // method tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_voice, "field 'tvUseVoice' and method 'onViewClicked2'");
    target.tvUseVoice = Utils.castView(view, R.id.tv_use_voice, "field 'tvUseVoice'", TextView.class);
    viewTvUseVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // checkTwoAuth, the two tips and groupTip get no listener, so unbind only nulls their fields.
    target.checkTwoAuth = Utils.findRequiredViewAsType(source, R.id.check_two_auth, "field 'checkTwoAuth'", SilentCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_other_action, "field 'tvOtherAction' and method 'onViewClicked2'");
    target.tvOtherAction = Utils.castView(view, R.id.tv_other_action, "field 'tvOtherAction'", TextView.class);
    viewTvOtherAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onClipClicked'");
    target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    viewTvPaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClipClicked();
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.groupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'groupTip'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // A second unbind throws. Nulling target first makes any later call fail here, before touching
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.tvNext = null;
    target.tvResend = null;
    target.tvUseVoice = null;
    target.checkTwoAuth = null;
    target.tvOtherAction = null;
    target.tvPaste = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.groupTip = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer keep it reachable.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewTvUseVoice.setOnClickListener(null);
    viewTvUseVoice = null;
    viewTvOtherAction.setOnClickListener(null);
    viewTvOtherAction = null;
    viewTvPaste.setOnClickListener(null);
    viewTvPaste = null;
  }
}
