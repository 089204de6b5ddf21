/*
 * Drives a popup list in which each row shows an item's display text with a configurable text
 * gravity, plus a check icon when the item is selected. Row backgrounds are press-state drawables
 * whose colour pair is chosen once per view holder from the account service's background
 * preference. The adapter keeps its own reference to the data list so getSelectedValue can scan
 * the same items that the rows are bound from.
 */
package com.melritec.market.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.global.entity.PopupListItemBean;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.market.R;

import java.util.List;

public class TechnicalPopupListAdapter extends BaseQuickAdapter<PopupListItemBean, BaseViewHolder> {


    /**
     * The constructor always overwrites this initial value with its gravity argument.
     */
    private int gravity = 4;
    private final List<PopupListItemBean> items;
    /**
     * Resolved through the router once, when the adapter is constructed, and then queried each
     * time a view holder is created.
     */
    private final AccountService accountService = (AccountService) RouteTable.INSTANCE.accountService().build().navigation();


    public TechnicalPopupListAdapter(int layoutResId, @Nullable List<PopupListItemBean> data, int gravity) {
        super(layoutResId, data);
        // This is the same list reference handed to the base adapter, so selection flags changed
        // on these items are seen both by convert and by getSelectedValue.
        this.items = data;
        this.gravity = gravity;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(parent, viewType);
        // The colour pair is fixed when the holder is created, so later rebinds of a recycled
        // holder keep the same background.
        if (accountService.usePrimaryBackground()) {
            baseViewHolder.itemView.setBackground(ShapeDrawables.INSTANCE.createSkinStateDrawable(R.color.front_bg_color, R.color.line_color, 0, ShapeDrawables.ViewState.PRESS));
        } else {
            baseViewHolder.itemView.setBackground(ShapeDrawables.INSTANCE.createSkinStateDrawable(R.color.front_bg_color_1, R.color.tag_bg_color, 0, ShapeDrawables.ViewState.PRESS));
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PopupListItemBean item) {
        ImageView ivChecked = helper.getView(R.id.iv_checked);
        TextView tvGrade = helper.getView(R.id.tv_grade);
        tvGrade.setGravity(gravity);
        tvGrade.setText(item.getDisplayStr());
        // Both branches set visibility because recycled rows may still show the icon from an
        // earlier item.
        if (item.isSelect()) {
            ivChecked.setVisibility(View.VISIBLE);
        } else {
            ivChecked.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the value of the first selected item in list order, or -1 when the list is null,
     * empty or has no selection.
     */
    public int getSelectedValue() {
        if (!CollectionUtils.isEmpty(items)) {
            for (PopupListItemBean item : items) {
                if (item.isSelect()) {
                    return item.getValue();
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
    }
}
