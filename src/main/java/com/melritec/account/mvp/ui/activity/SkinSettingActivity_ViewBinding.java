/*
 * Wires SkinSettingActivity's views from a root view. The four theme choices, two images and two
 * radio buttons, are looked up, cast and given a debouncing click listener that forwards to the
 * activity's onViewClicked. Two more views are only stored on the activity. The four clickable
 * views are also kept here so that unbind can remove their listeners; unbind may run once, after
 * which the activity's bound fields are null.
 */
package com.melritec.account.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.account.R;
import com.melritec.android.libui.item.CommonListItemView;

/**
 * Binds this activity's views and its theme clicks; unbind releases them.
 */
public class SkinSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the binding as already released.
   */
  private SkinSettingActivity target;

  /**
   * Kept only so that unbind can detach its listener; the three fields below serve the same
   * purpose.
   */
  private View viewIvWhite;

  private View viewRbWhite;

  private View viewIvBlack;

  private View viewRbBlack;

  @UiThread
  public SkinSettingActivity_ViewBinding(SkinSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinSettingActivity_ViewBinding(final SkinSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_white, "field 'ivWhite' and method 'onViewClicked'");
    target.ivWhite = Utils.castView(view, R.id.iv_white, "field 'ivWhite'", ImageView.class);
    viewIvWhite = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_white, "field 'rbWhite' and method 'onViewClicked'");
    target.rbWhite = Utils.castView(view, R.id.rb_white, "field 'rbWhite'", RadioButton.class);
    viewRbWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    viewIvBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_black, "field 'rbBlack' and method 'onViewClicked'");
    target.rbBlack = Utils.castView(view, R.id.rb_black, "field 'rbBlack'", RadioButton.class);
    viewRbBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no cast is made.
    target.userSetting = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting'");
    target.itemFollowSystem = Utils.findRequiredViewAsType(source, R.id.item_follow_system, "field 'itemFollowSystem'", CommonListItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinSettingActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.ivWhite = null;
    target.rbWhite = null;
    target.ivBlack = null;
    target.rbBlack = null;
    target.userSetting = null;
    target.itemFollowSystem = null;

    // Listeners are removed so these views no longer hold a reference back to the activity through
    // target.
    viewIvWhite.setOnClickListener(null);
    viewIvWhite = null;
    viewRbWhite.setOnClickListener(null);
    viewRbWhite = null;
    viewIvBlack.setOnClickListener(null);
    viewIvBlack = null;
    viewRbBlack.setOnClickListener(null);
    viewRbBlack = null;
  }
}
