package com.melritec.market.mvp.ui.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip of the stock detail page: one text per tab (its name, or its key when the name is
 * empty) in a horizontal row, the selected one bold with an indicator line under it. Tapping a tab
 * selects the matching page of the view pager it is set up with; the indicator takes its colour
 * from the IndicatorColorProvider when one is set (the page's rise/fall colour).
 */
public class StockDetailTabLayout extends HorizontalScrollView {

    /** A tab: its key (the page it opens), its shown name and its mode class (reported with trades). */
    public static class Tab {
        public final String key;
        public final String name;
        public final String modeClass;

        public Tab(String key, String name) {
            this(key, name, key);
        }

        public Tab(String key, String name, String modeClass) {
            this.key = key;
            this.name = name;
            this.modeClass = modeClass;
        }
    }

    public interface IndicatorColorProvider {
        int getIndicatorColor();
    }

    private final LinearLayout mTabLayout;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private ViewPager viewPager;
    private IndicatorColorProvider indicatorColorProvider;
    private int defaultIndicatorColor = Color.parseColor("#2D6BF4");

    public StockDetailTabLayout(Context context) {
        this(context, null);
    }

    public StockDetailTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The row holding the tab views (the guides move and wrap its children). */
    public LinearLayout getmTabLayout() {
        return mTabLayout;
    }

    /** Replaces the tabs; the selection is kept when still in range. */
    public void setTabs(List<Tab> newTabs) {
        tabs.clear();
        if (newTabs != null) {
            tabs.addAll(newTabs);
        }
        mTabLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            mTabLayout.addView(createTabView(tabs.get(i), i));
        }
        if (selectedIndex >= tabs.size()) {
            selectedIndex = tabs.isEmpty() ? -1 : 0;
        }
        refreshTabStyles();
    }

    private View createTabView(Tab tab, int index) {
        TextView view = new TextView(getContext());
        view.setText(tab.name == null || tab.name.isEmpty() ? tab.key : tab.name);
        view.setTag(tab.key);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(v -> onTabClicked(index));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void onTabClicked(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        setSelectedIndex(index);
    }

    public int getTabsSize() {
        return tabs.size();
    }

    @Nullable
    public Tab getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    @Nullable
    public Tab getCurrentTab() {
        return getTab(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        refreshTabStyles();
    }

    /** Follows the pager: a swiped page selects its tab. */
    public void setUpViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedIndex(position);
            }
        });
        setSelectedIndex(pager.getCurrentItem());
    }

    public void setIndicatorColorProvider(IndicatorColorProvider provider) {
        this.indicatorColorProvider = provider;
        invalidate();
    }

    /** Redraws the indicator in the provider's current colour. */
    public void updateIndicator() {
        invalidate();
    }

    /** The screen size changed (a fold): the row is laid out again. */
    public void relayout() {
        mTabLayout.requestLayout();
        requestLayout();
        invalidate();
    }

    private void refreshTabStyles() {
        for (int i = 0; i < tabViewCount(); i++) {
            View child = tabViewAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, i == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
                child.setSelected(i == selectedIndex);
            }
        }
        invalidate();
    }

    /** The tab views in order, also when a guide wrapped some of them in a nested row. */
    private List<View> flatTabViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View child = mTabLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout wrapper = (LinearLayout) child;
                for (int j = 0; j < wrapper.getChildCount(); j++) {
                    views.add(wrapper.getChildAt(j));
                }
            } else {
                views.add(child);
            }
        }
        return views;
    }

    private int tabViewCount() {
        return flatTabViews().size();
    }

    private View tabViewAt(int i) {
        return flatTabViews().get(i);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= tabViewCount()) {
            return;
        }
        View selected = tabViewAt(selectedIndex);
        int left = selected.getLeft();
        if (selected.getParent() != mTabLayout && selected.getParent() instanceof View) {
            left += ((View) selected.getParent()).getLeft();
        }
        indicatorPaint.setColor(indicatorColorProvider != null ? indicatorColorProvider.getIndicatorColor() : defaultIndicatorColor);
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + selected.getWidth(), getHeight(), indicatorPaint);
    }
}
