/*
 * A skinnable list row with a checkbox, a title, optional content text and a divider line,
 * configured from XML attributes. The constructors all lead to the three-argument one. It inflates
 * the row layout into itself, reads the styled attributes, binds the child views and then applies
 * the values through the same public setters that callers can use later. getCheckBox exposes the
 * checkbox so callers can attach their own listeners or read its state.
 */
package com.melritec.mdtrade.widget.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.trade.R;
import com.melritec.trade.R2;

import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatSupportable;

public class FrontCheckableItem extends SkinCompatRelativeLayout implements SkinCompatSupportable {
    @BindView(R2.id.cb_front)
    CheckBox cbFront;
    @BindView(R2.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R2.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.checkable_ll)
    LinearLayout checkableLl;

    public FrontCheckableItem(Context context) {
        this(context, null);
    }

    public FrontCheckableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrontCheckableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CheckBox getCheckBox() {
        return cbFront;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the layout's views become children of this view; this has to
        // happen before ButterKnife.bind, which looks the bound views up among those children.
        LayoutInflater.from(context).inflate(R.layout.common_front_checkable_item, this, true);

        // When an attribute is absent, the defaults are: unchecked, content hidden, divider line
        // visible.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FrontCheckableItem, defStyleAttr, 0);
        String title = array.getString(R.styleable.FrontCheckableItem_checkable_title);
        String content = array.getString(R.styleable.FrontCheckableItem_checkable_content_text);
        boolean isChecked = array.getBoolean(R.styleable.FrontCheckableItem_checkable_checked, false);
        boolean isTvVisiable = array.getBoolean(R.styleable.FrontCheckableItem_checkable_content_visible, false);
        boolean isLineVisiable = array.getBoolean(R.styleable.FrontCheckableItem_checkable_line_visible, true);
        // Every value has already been copied into locals, so the array can be recycled before the
        // views are touched.
        array.recycle();

        // The setters below dereference the bound fields, so they must run after this bind or they
        // would hit null views.
        ButterKnife.bind(this, this);
        setTitle(title);
        setTvContentVisiable(isTvVisiable);
        setContent(content);
        setViewLineVisiable(isLineVisiable);
        setChecked(isChecked);

    }

    public void setChecked(boolean isChecked) {
        cbFront.setChecked(isChecked);
    }

    public void setContent(String content) {
        // Null or empty content becomes "", so the content view is cleared rather than keeping old
        // text.
        content = TextUtils.isEmpty(content) ? "" : content;
        tvCommonContent.setText(content);
    }


    public void setTitle(String title) {
        title = TextUtils.isEmpty(title) ? "" : title;
        tvCommonTitle.setText(title);
    }

    public void setTvContentVisiable(boolean visiable) {
        // GONE takes the content view out of the layout, so the row collapses around the title.
        tvCommonContent.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setViewLineVisiable(boolean visiable) {
        // INVISIBLE, unlike GONE, keeps the line's space, so the row height stays the same whether
        // the divider shows or not.
        viewLine.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
    }
}
