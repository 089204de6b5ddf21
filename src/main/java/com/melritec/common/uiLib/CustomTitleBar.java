package com.melritec.common.uiLib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back button at the start, an optional icon menu beside it (hidden
 * until a screen shows it), the title in the middle and a button at the end.
 */
public class CustomTitleBar extends RelativeLayout {
    private final TextView leftBtn;
    private final TextView leftIconMenu;
    private final TextView title;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftBtn = new TextView(context);
        leftBtn.setId(View.generateViewId());
        leftBtn.setText("\u2190");
        leftBtn.setGravity(Gravity.CENTER);
        leftBtn.setPadding(pad, 0, pad, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftBtn, leftParams);

        leftIconMenu = new TextView(context);
        leftIconMenu.setGravity(Gravity.CENTER);
        leftIconMenu.setVisibility(GONE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(END_OF, leftBtn.getId());
        addView(leftIconMenu, menuParams);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
    }

    public TextView getTitleBarLeftBtn() {
        return leftBtn;
    }

    public TextView getLeftIconMenu() {
        return leftIconMenu;
    }

    public TextView getTitleBarTitle() {
        return title;
    }
}
