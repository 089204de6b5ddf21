package com.melritec.market.mvp.ui.widget.stockDetail.overlay;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.market.R;
import com.melritec.market.util.OverlayStockUtil;

/**
 * The box shown over an overlaid counter's line when it is tapped: its name and code with three
 * buttons, remove (from the chart), change (how it is drawn) and scale. Each button tells the
 * listener the counter id.
 */
public class OverlayHighLightView extends LinearLayout {

    /** What the box's buttons ask for. */
    public interface OnButtonClickListener {
        void onRemove(String counterId);

        void onChange(String counterId);

        void onScale(String counterId);
    }

    private final TextView title;
    private String counterId;
    private OnButtonClickListener listener;

    public OverlayHighLightView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.market_overlay_highlight_bg);
        title = new TextView(context);
        title.setId(R.id.overlay_highlight_title);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button(R.id.overlay_highlight_remove, R.string.market_overlay_remove, () -> listener.onRemove(counterId)));
        addView(button(R.id.overlay_highlight_change, R.string.market_overlay_change, () -> listener.onChange(counterId)));
        addView(button(R.id.overlay_highlight_scale, R.string.market_overlay_scale, () -> listener.onScale(counterId)));
    }

    private TextView button(int id, int text, Runnable action) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        return button;
    }

    /** Shows the counter (canonical id) with the colour key of its line. */
    public void bindData(String counterId, String key) {
        this.counterId = counterId;
        title.setText(OverlayStockUtil.getOverlayStockName(counterId));
        if (key != null && key.startsWith("#")) {
            try {
                title.setTextColor(android.graphics.Color.parseColor(key));
            } catch (IllegalArgumentException ignored) {
                // a key that is not a colour leaves the default text colour
            }
        }
    }

    public String getCounterId() {
        return counterId;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
