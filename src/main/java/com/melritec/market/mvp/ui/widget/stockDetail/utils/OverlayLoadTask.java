/*
 * Builds the overlay highlight view on the main thread for one overlay counter, sizing and placing
 * it from a four-value dp array, and connects its buttons back to the OverlayHelper that posted
 * it. The new view is stored in the helper before it is attached, which makes showHighLightView
 * ignore further requests until the view is removed. A mask below the highlight is added when the
 * switch allows it.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.market.mvp.ui.utils.ChartOverlaySwitches;
import com.melritec.market.mvp.ui.widget.stockDetail.overlay.OverlayHighLightView;
import com.melritec.market.util.OverlayStockUtil;

/**
 * Overlay加载任务
 * 用于创建和添加OverlayHighLightView到容器中
 */
class OverlayLoadTask implements Runnable {
    final OverlayHelper helper;
    final String counterId;
    /**
     * Holds x, y, width and height in dp at indexes 0 to 3, all scaled by screen density in run.
     */
    final JSONArray array;
    final FrameLayout layout;
    final Context context;
    final String overlayKey;

    OverlayLoadTask(OverlayHelper helper, String counterId, JSONArray array, FrameLayout layout, Context context, String overlayKey) {
        this.helper = helper;
        this.counterId = counterId;
        this.array = array;
        this.layout = layout;
        this.context = context;
        this.overlayKey = overlayKey;
    }

    @Override
    public void run() {
        String name = OverlayStockUtil.getOverlayStockName(counterId);
        int x = array.getIntValue(0);
        int y = array.getIntValue(1);
        int width = array.getIntValue(2);
        int height = array.getIntValue(3);
        ViewGroup parent = (ViewGroup) layout.getParent();
        float density = context.getResources().getDisplayMetrics().density;
        // For example, with width 40, height 16 and density 2, the view is 232 by 32 px. With x
        // 10, y 20 and a container top of 50, it lands at X = left + 20 and Y = 90 in the
        // container's parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * density * OverlayHelper.WIDTH_RATIO), (int) (height * density));
        helper.setHighLightView(new OverlayHighLightView(context));
        parent.addView(helper.getHighLightView(), layoutParams);
        helper.getHighLightView().setX(layout.getLeft() + x * density);
        helper.getHighLightView().setY(layout.getTop() + y * density);
        helper.getHighLightView().bindData(QuoteUtils.formatCounterId(counterId), overlayKey);
        helper.getHighLightView().setVisibility(View.VISIBLE);
        helper.getHighLightView().setOnButtonClickListener(new ButtonClickListener(name));
        // The mask reuses the same array, so it starts y + height dp below the container's top.
        if (ChartOverlaySwitches.INSTANCE.isMaskEnabled()) {
            helper.showMaskView(context, layout, array);
        }
    }

    /**
     * Routes the remove and change buttons to the helper: remove drops the stock from its list,
     * and change opens the display-type dialog.
     */
    private final class ButtonClickListener implements OverlayHighLightView.OnButtonClickListener {
        private String name;

        ButtonClickListener(String name) {
            this.name = name;
        }

        @Override
        public void onRemove(String counterId) {
            helper.removeOverlayStock(counterId);
        }

        @Override
        public void onChange(String counterId) {
            helper.showOverlayDisplayTypeDialog(context, counterId);
        }

        @Override
        public void onScale(String counterId) {

        }
    }
}
