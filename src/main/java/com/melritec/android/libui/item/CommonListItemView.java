/*
 * Builds a settings row entirely in code: a horizontal row holding a weighted title and three
 * accessory views, of which only the one picked by listItemAccessory stays visible. The title and
 * accessory are read from XML attributes once, in the two-argument constructor, and callers reach
 * the title, switch and check box through the getters afterwards. setEnabled and
 * setOnClickListener together keep the row clickable only while it is enabled.
 */
package com.melritec.android.libui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.melritec.account.R;

/**
 * One row of the settings lists: its title, then an accessory at the end — an arrow (the row
 * opens something), a switch or a check box (listItemAccessory). A disabled row shows it can't be
 * picked and takes no taps.
 */
public class CommonListItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView arrowView;
    private final SwitchCompat switchView;
    private final CheckBox checkBox;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp turned into pixels and rounded; at density 2.0 that is 32 px on every side.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all the room the accessory leaves, which pushes
        // the accessory to the end of the row.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrowView = new TextView(context);
        arrowView.setText("›");
        addView(arrowView);
        switchView = new SwitchCompat(context);
        addView(switchView);
        checkBox = new CheckBox(context);
        // The row takes the tap; the box only shows the choice.
        checkBox.setClickable(false);
        addView(checkBox);
        // Default 0 means a row without attributes shows the arrow; 0 is the arrow, 1 the switch,
        // 2 the check box, and any other value hides all three.
        int accessory = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListItemView);
            titleView.setText(a.getString(R.styleable.CommonListItemView_listItemTitle));
            accessory = a.getInt(R.styleable.CommonListItemView_listItemAccessory, 0);
            a.recycle();
        }
        arrowView.setVisibility(accessory == 0 ? VISIBLE : GONE);
        switchView.setVisibility(accessory == 1 ? VISIBLE : GONE);
        checkBox.setVisibility(accessory == 2 ? VISIBLE : GONE);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public SwitchCompat getSwitch() {
        return switchView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clickable follows enabled, so a disabled row takes no taps.
        setClickable(enabled);
        titleView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // super.setOnClickListener makes the view clickable again, so this resets it to the
        // enabled state; a listener set after setEnabled(false) would otherwise make a disabled
        // row tappable.
        setClickable(isEnabled());
    }
}
