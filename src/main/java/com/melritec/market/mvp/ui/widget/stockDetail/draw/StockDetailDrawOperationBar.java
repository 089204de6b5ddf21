package com.melritec.market.mvp.ui.widget.stockDetail.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.lib.lbcharts.model.DrawConfigInfo;
import com.melritec.lib.lbcharts.model.Record;

/**
 * The drawing bar over the chart while the member draws: the tool list, colour, thickness, line
 * style, lock, continue, delete and exit buttons. It holds the style the next shape is drawn in
 * and the drawing state the engine last reported (the shape being drawn or edited); each button
 * goes to the chart through its OperationBarCallback.
 */
public class StockDetailDrawOperationBar extends LinearLayout {
    /** The colours a shape can take, in the order the colour button steps through them. */
    static final String[] COLORS = {"#2F7BFF", "#FF4D4F", "#12B76A", "#F79009", "#7A5AF8"};
    static final int MAX_THICK = 4;

    private OperationBarCallback callback;
    private DrawShapeType drawType = DrawShapeType.LINE_SEGMENT;
    private int colorIndex;
    private int drawThick = 1;
    /** 0 solid, 1 dashed. */
    private int lineStyle;
    private boolean locked;
    private boolean landScape;
    private int klineType;
    private String mCounterId;
    private DrawConfigInfo mDrawConfig;
    /** The finish of this shape was already buzzed for. */
    private boolean finishNotified;

    final TextView typeButton;
    final TextView colorButton;
    final TextView thickButton;
    final TextView styleButton;
    final TextView lockButton;
    final TextView continueButton;
    final TextView deleteButton;
    final TextView exitButton;

    public StockDetailDrawOperationBar(Context context) {
        this(context, null);
    }

    public StockDetailDrawOperationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        typeButton = button(v -> callback.onDrawListClick());
        colorButton = button(v -> {
            colorIndex = (colorIndex + 1) % COLORS.length;
            styleChanged();
        });
        thickButton = button(v -> {
            drawThick = drawThick % MAX_THICK + 1;
            styleChanged();
        });
        styleButton = button(v -> {
            lineStyle = lineStyle == 0 ? 1 : 0;
            styleChanged();
        });
        lockButton = button(v -> {
            locked = !locked;
            refreshLabels();
            callback.onDrawLock(locked);
        });
        continueButton = button(v -> callback.onDrawContinue());
        deleteButton = button(v -> callback.onDrawDelete());
        exitButton = button(v -> {
            setVisibility(GONE);
            callback.onDrawExit();
        });
        refreshLabels();
    }

    private TextView button(OnClickListener action) {
        TextView button = new TextView(getContext());
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> {
            if (callback != null) {
                action.onClick(v);
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private void styleChanged() {
        refreshLabels();
        callback.onDrawStyleChanged();
    }

    private void refreshLabels() {
        typeButton.setText(drawType.getTitleResID());
        colorButton.setText(getDrawColor());
        thickButton.setText(drawThick + "px");
        styleButton.setText(lineStyle == 0 ? "—" : "- -");
        lockButton.setText(locked ? "Unlock" : "Lock");
        continueButton.setText("+");
        deleteButton.setText("Delete");
        exitButton.setText("Exit");
    }

    public void setOperationBarCallback(OperationBarCallback callback) {
        this.callback = callback;
    }

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public boolean isLandScape() {
        return landScape;
    }

    /** Back to the default style (first colour, thinnest solid line), unlocked. */
    public void resetSelection() {
        colorIndex = 0;
        drawThick = 1;
        lineStyle = 0;
        locked = false;
        refreshLabels();
    }

    public void setDrawType(DrawShapeType drawType) {
        this.drawType = drawType == null ? DrawShapeType.LINE_SEGMENT : drawType;
        refreshLabels();
    }

    /** The engine's shape type code of the chosen tool. */
    public int getDrawType() {
        return drawType.getShapeType();
    }

    public String getDrawColor() {
        return COLORS[colorIndex];
    }

    public int getDrawThick() {
        return drawThick;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    /** A new shape starts: its finish is buzzed for once. */
    public void prepareDraw() {
        finishNotified = false;
    }

    /** The engine's new drawing state; a shape just finished buzzes once. */
    public void updateDrawConfig(DrawConfigInfo info) {
        mDrawConfig = info;
        Record creating = info == null ? null : info.creating_record;
        if (creating != null && creating.finished && !finishNotified) {
            finishNotified = true;
            if (callback != null) {
                callback.onVibrate();
            }
        } else if (creating != null && !creating.finished) {
            finishNotified = false;
        }
    }

    public DrawConfigInfo getMDrawConfig() {
        return mDrawConfig;
    }

    /** The stored id of the shape being edited; -1 when none (or it is not stored yet). */
    public long getEditRecordInfo() {
        return mDrawConfig != null && mDrawConfig.editing_record != null ? mDrawConfig.editing_record.id : -1;
    }

    public void clearEditRecord() {
        if (mDrawConfig != null) {
            mDrawConfig.editing_record = null;
            mDrawConfig.is_editing_mode = false;
        }
    }

    public void setKlineType(int klineType) {
        this.klineType = klineType;
    }

    public int getKlineType() {
        return klineType;
    }

    public void setMCounterId(String counterId) {
        this.mCounterId = counterId;
    }

    public String getMCounterId() {
        return mCounterId;
    }
}
