package com.melritec.common.uiLib.indicate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.core.uitls.ScreenUtils;

/** A row of tabs with one checked; tapping a tab checks it and tells the listener its position. */
public class SwitchIndicator extends LinearLayout {
    public interface OnItemCheckListener {
        void onItemChecked(int position);
    }

    private String[] titles = new String[0];
    private int checkIndex;
    private Drawable checkedBackground;
    private Drawable normalBackground;
    private OnItemCheckListener listener;

    public SwitchIndicator(Context context) {
        this(context, null);
    }

    public SwitchIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        rebuild();
    }

    public void setCheckIndex(int index) {
        this.checkIndex = index;
        refresh();
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    /** Background of the checked tab, then of the others. */
    public void setItemBackgrounds(Drawable checked, Drawable normal) {
        this.checkedBackground = checked;
        this.normalBackground = normal;
        refresh();
    }

    public void setItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        int padding = ScreenUtils.dp2px(10);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 3, padding, padding / 3);
            tab.setOnClickListener(v -> {
                setCheckIndex(position);
                if (listener != null) {
                    listener.onItemChecked(position);
                }
            });
            addView(tab);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean checked = i == checkIndex;
            tab.setSelected(checked);
            Drawable background = checked ? checkedBackground : normalBackground;
            tab.setBackground(background == null ? null : background.getConstantState() == null ? background
                    : background.getConstantState().newDrawable().mutate());
        }
    }
}
