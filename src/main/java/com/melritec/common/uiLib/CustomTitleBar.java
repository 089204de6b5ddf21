/*
 * Builds a fixed-height title bar entirely in code. The constructor adds a back button, a hidden
 * icon menu and a centred title. initRightAndSubtitle then adds a full-size inner layout holding
 * the right button, along with a hidden subtitle and a hidden large title. onMeasure pins the
 * height, and screens drive each part through its getter. The back button is created first because
 * the views placed END_OF it need its generated id.
 */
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
        // 12dp converted to pixels and truncated by the cast; at a density of 2.625 it gives 31.5,
        // so 31px of side padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftBtn = new TextView(context);
        // A generated id is needed because the icon menu and the large title are positioned END_OF
        // this button, and a RelativeLayout rule can only anchor to a view that has an id.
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
        // Centred on the whole bar rather than between the side buttons; the single-line setting
        // keeps it from wrapping into a second row.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
        initRightAndSubtitle(context, pad);
    }

    /** The bar is 48dp tall whatever height its layout gives it; its parts fill that height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 this is 144px; the EXACTLY spec discards the parent's height constraint, so
        // children using MATCH_PARENT get exactly that height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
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

    private RelativeLayout mainLayout;
    private TextView rightBtn;
    private TextView subTitle;
    private TextView mainTitle;

    /** The right button sits in an inner layout (title_rl_main) that pages may add views to. */
    private void initRightAndSubtitle(Context context, int pad) {
        mainLayout = new RelativeLayout(context);
        mainLayout.setId(com.melritec.common.R.id.title_rl_main);
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rightBtn = new TextView(context);
        rightBtn.setId(com.melritec.common.R.id.title_bar_right);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(pad, 0, pad, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        // The right button is placed relative to the inner layout, which matches the bar's size,
        // so ALIGN_PARENT_END still puts it at the bar's end.
        mainLayout.addView(rightBtn, rightParams);

        subTitle = new TextView(context);
        subTitle.setVisibility(GONE);
        LayoutParams subParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subParams.addRule(CENTER_HORIZONTAL);
        subParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(subTitle, subParams);

        mainTitle = new TextView(context);
        mainTitle.setVisibility(GONE);
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LayoutParams mainParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // mainTitle is a direct child of the bar, like leftBtn, so this END_OF rule resolves and
        // the large title starts right after the back button.
        mainParams.addRule(END_OF, leftBtn.getId());
        mainTitle.setGravity(Gravity.CENTER_VERTICAL);
        addView(mainTitle, mainParams);
        // The inner layout must not catch touches meant for the views below it.
        bringChildToFront(leftBtn);
    }

    public TextView getTitleBarRightBtn() {
        return rightBtn;
    }

    public TextView getTitleBarSubTitle() {
        return subTitle;
    }

    /** The large left-aligned title. */
    public TextView getTitleBarMain() {
        return mainTitle;
    }

    public void setRightButtonDrawable(int drawableRes) {
        // Puts the drawable on the start side of the right button's text at its own size; passing
        // 0 for the other sides clears any drawables there.
        rightBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
