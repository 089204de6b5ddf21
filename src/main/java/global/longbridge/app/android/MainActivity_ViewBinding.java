/*
 * Finds four MainActivity views by id and stores them in the activity's fields, and unbind sets
 * those fields back to null. The one-argument constructor searches the whole window's decor view.
 */
package global.longbridge.app.android;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import global.longbridge.android.R;

/**
 * Binds this activity's views; unbind releases them.
 */
public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view has another type, and
		// its message names the field.
		target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mainTabLayout'", MainTabLayout.class);
		target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPager2.class);
		target.mSpace = Utils.findRequiredView(source, R.id.space_view, "field 'mSpace'");
		target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping target first means this binding no longer holds the activity, even before the
		// view fields are nulled.
		this.target = null;

		target.mainTabLayout = null;
		target.mainViewPager = null;
		target.mSpace = null;
		target.llBottomContent = null;
	}
}
