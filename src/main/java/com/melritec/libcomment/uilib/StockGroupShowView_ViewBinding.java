/*
 * Fills StockGroupShowView's card, list and empty-state views from ids under a source view, and
 * unbind clears them again. The lookup happens in the constructor, so it needs the layout already
 * inflated into the source.
 */
package com.melritec.libcomment.uilib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.mdcomment.export.uilib.widget.ShareListPublishView;
import com.melritec.libcomment.R;

/**
 * Binds the stock list card's views; unbind releases them.
 */
public class StockGroupShowView_ViewBinding implements Unbinder {
	private StockGroupShowView target;

	@UiThread
	public StockGroupShowView_ViewBinding(StockGroupShowView target) {
		// Looks up ids in the view itself.
		this(target, target);
	}

	@UiThread
	public StockGroupShowView_ViewBinding(StockGroupShowView target, View source) {
		this.target = target;

		// A missing id or a wrong view type stops the constructor with an error naming the field.
		target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
		target.stockGroupShowView = Utils.findRequiredViewAsType(source, R.id.stock_group_show_view, "field 'stockGroupShowView'", ShareListPublishView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		StockGroupShowView target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cardView = null;
		target.stockGroupShowView = null;
		target.tvEmpty = null;
	}
}
