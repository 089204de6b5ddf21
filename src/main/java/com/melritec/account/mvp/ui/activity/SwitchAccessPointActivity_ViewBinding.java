/*
 * Looks up the activity's auto item and its list from a root view, casts each to its type and
 * stores them on the activity. unbind clears them and may run only once.
 */
package com.melritec.account.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.account.R;
import com.melritec.android.libui.item.CommonListItemView;

/**
 * Binds this activity's views; unbind releases them.
 */
public class SwitchAccessPointActivity_ViewBinding implements Unbinder {
  private SwitchAccessPointActivity target;

  @UiThread
  public SwitchAccessPointActivity_ViewBinding(SwitchAccessPointActivity target) {
    // The decor view is the root here, so this constructor needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAccessPointActivity_ViewBinding(SwitchAccessPointActivity target, View source) {
    this.target = target;

    target.itemAuto = Utils.findRequiredViewAsType(source, R.id.item_auto, "field 'itemAuto'", CommonListItemView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccessPointActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAuto = null;
    target.recyclerView = null;
  }
}
