/*
 * Binds each popup item to its row by setting the row's text to the item's display string and
 * applying the item's icon configuration to that same TextView through IconHelper.
 */
package com.melritec.common.uiLib.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.R;
import com.melritec.common.global.entity.js.JsPopupItemBean;
import com.melritec.common.webview.IconHelper;

import java.util.List;

/** Rows of the title bar's overflow popup: each row's text and icon. */
public class JsPopupListAdapter extends BaseQuickAdapter<JsPopupItemBean, BaseViewHolder> {

    public JsPopupListAdapter(int layoutResId, List<JsPopupItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsPopupItemBean item) {
        // The layout passed to the constructor must contain this id.
        TextView text = helper.getView(R.id.common_popup_item_text);
        text.setText(item.getDisplayStr());
        IconHelper.setIcon(text, item.getIconConfig(), 0);
    }
}
