/*
 * Shows either a published stock group or an empty-state card in a vertical layout. setData picks
 * the branch. An item that is present and whose status is neither 3 nor 4 goes to the
 * ShareListPublishView, and the card is hidden. A null item, or one with either of those two
 * statuses, hides the list view and shows the card with a stroked background on its empty text.
 */
package com.melritec.libcomment.uilib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.android.mdcomment.export.uilib.widget.ShareListPublishView;
import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.libcomment.R;
import com.melritec.libcomment.R2;

import skin.support.widget.SkinCompatLinearLayout;

@SuppressLint("NonConstantResourceId")
public class StockGroupShowView extends SkinCompatLinearLayout {
    @BindView(R2.id.cardView)
    LinearLayout cardView;
    @BindView(R2.id.stock_group_show_view)
    ShareListPublishView stockGroupShowView;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;

    public StockGroupShowView(Context context) {
        super(context);
        initView();
    }

    public StockGroupShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StockGroupShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children are added under this view before
        // ButterKnife looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.view_topic_stock_warrant_show, this, true);
        ButterKnife.bind(this, this);
        setOrientation(VERTICAL);
    }

    public void setData(StockListInfo stockListItem) {
        if (stockListItem != null && stockListItem.getStatus() != 4 && stockListItem.getStatus() != 3) {
            stockGroupShowView.setVisibility(VISIBLE);
            cardView.setVisibility(GONE);
            stockGroupShowView.setData(stockListItem);
        } else {
            stockGroupShowView.setVisibility(GONE);
            cardView.setVisibility(VISIBLE);
            // The background is rebuilt each time the empty branch runs, not once at construction.
            tvEmpty.setBackground(ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.front_bg_color, 16, 0, 0));
        }
    }

}
