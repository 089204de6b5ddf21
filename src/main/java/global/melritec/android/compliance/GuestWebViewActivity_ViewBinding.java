/*
 * Fills four view fields of a GuestWebViewActivity by id when constructed and sets them back to
 * null on unbind. It must be built after the activity's layout is set, and unbind may run only
 * once.
 */
package global.melritec.android.compliance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;

import global.melritec.android.R;

/**
 * Binds this activity's views; unbind releases them.
 */
public class GuestWebViewActivity_ViewBinding implements Unbinder {
	private GuestWebViewActivity target;

	@UiThread
	public GuestWebViewActivity_ViewBinding(GuestWebViewActivity target) {
		// With no source view given, the lookups search the window's whole decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GuestWebViewActivity_ViewBinding(GuestWebViewActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name goes into that error.
		target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webViewLayout'", FrameLayout.class);
		target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'dataErrorView'", DataErrorView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuestWebViewActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customTitleBar = null;
		target.progressBar = null;
		target.webViewLayout = null;
		target.dataErrorView = null;
	}
}
