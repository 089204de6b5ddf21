/*
 * Builds a drawer with a tab strip at the top and a content frame 48dp below it that fills the
 * rest. bindData fills the strip from the template's drawer tags and picks the first tab. Every
 * selection goes through refreshSelection, which marks the selected strip child and then shows
 * that tab's page in the content frame. Only the comment tab gets a page, a fragment from the
 * comment service keyed by tab and counter; any other tab empties the frame. Open and close reach
 * the page through the state listener, and release drops the held references.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.android.libui.drawer.VerticalDrawerLayout;
import com.melritec.market.mvp.ui.utils.StockDetailTabUtil;
import com.melritec.market.mvp.ui.utils.TabsParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock detail's drawer (news, posts, announcements … of the counter's template): its strip
 * shows the drawer tabs, the preferred tabs of the route choose the first one, and the page's
 * swipe-back is told when it opens or closes.
 */
public class StockDetailVerticalDrawer extends VerticalDrawerLayout {

    public interface DrawerStateListener {
        void close();

        void open();
    }

    /**
     * Holds one TextView per entry of drawerTabs, in the same order, which refreshSelection relies
     * on to match indices.
     */
    private final LinearLayout tabStrip;
    private final List<String> drawerTabs = new ArrayList<>();
    private DrawerStateListener drawerStateListener;
    private LifecycleOwner lifecycleOwner;
    private FragmentManager fragmentManager;
    private DrawerLayoutScrollView followedScrollView;
    private boolean canFollowingScroll;
    private boolean followingScroll;
    private int selectedTab;
    private String counterId;
    private String stockName;
    private int tplId;

    public StockDetailVerticalDrawer(Context context) {
        this(context, null);
    }

    public StockDetailVerticalDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new android.widget.FrameLayout(context);
        content.setId(generateViewId());
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.topMargin = (int) (48 * getResources().getDisplayMetrics().density);  // below the tab strip
        addView(content, contentParams);
    }

    public void setDrawerStateListener(DrawerStateListener listener) {
        this.drawerStateListener = listener;
    }

    /**
     * Forwards the open state to the listener; when no listener is set, the change goes
     * unreported.
     */
    @Override
    protected void onStateChanged(boolean open) {
        if (drawerStateListener != null) {
            if (open) {
                drawerStateListener.open();
            } else {
                drawerStateListener.close();
            }
        }
    }

    /** The height of the strip that shows while the drawer is closed. */
    public int getVisHeight() {
        int height = tabStrip.getHeight();
        // Before the strip is laid out its height is 0, so the same 48dp used for the content
        // margin stands in.
        return height > 0 ? height : (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setCanFollowingScroll(boolean can) {
        this.canFollowingScroll = can;
    }

    public void setIsFollowingScroll(boolean following) {
        // Following can only turn true while canFollowingScroll is set: can=false with
        // following=true stores false. Setting can to false later does not clear a stored true.
        this.followingScroll = canFollowingScroll && following;
    }

    public boolean isFollowingScroll() {
        return followingScroll;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void setDrawerLayoutScrollView(DrawerLayoutScrollView scrollView) {
        this.followedScrollView = scrollView;
    }

    /** Shows the drawer tabs of the counter's template; the first preferred tab among them is selected. */
    public void bindData(int tplId, String counterId, String stockName, int stockType, List<String> preferredTabs, FragmentManager manager) {
        this.tplId = tplId;
        this.counterId = counterId;
        this.stockName = stockName;
        this.fragmentManager = manager;
        // The list is cleared and refilled in place, so a list already returned by getDrawerTabs
        // stays current.
        drawerTabs.clear();
        drawerTabs.addAll(StockDetailTabUtil.getDrawerTags(tplId));
        tabStrip.removeAllViews();
        for (int i = 0; i < drawerTabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(drawerTabs.get(i));
            tab.setPadding(24, 12, 24, 12);
            // A tap on a strip tab both selects it and opens the drawer.
            tab.setOnClickListener(v -> {
                selectTab(index);
                openDrawer();
            });
            tabStrip.addView(tab);
        }
        // Example: drawer tabs [a, b, c] with preferred [x, c, b] select index 2 (c), since x is
        // absent and c comes before b. A null or unmatched list keeps index 0.
        selectedTab = 0;
        if (preferredTabs != null) {
            for (String key : preferredTabs) {
                if (drawerTabs.contains(key)) {
                    selectedTab = drawerTabs.indexOf(key);
                    break;
                }
            }
        }
        // With the fragment manager just set, this also shows the selected tab's page.
        refreshSelection();
    }

    public String getCounterId() {
        return counterId;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public List<String> getDrawerTabs() {
        return drawerTabs;
    }

    /** Selects the drawer tab at this index (ignored when out of range). */
    public void selectTab(int index) {
        // An out-of-range index leaves both the selection and the content unchanged.
        if (index >= 0 && index < drawerTabs.size()) {
            selectedTab = index;
            refreshSelection();
        }
    }

    /** Selects the first of these tabs (the route's "tabs") that the drawer has, and opens it. */
    public void selectTabs(String tabs) {
        // Keys are tried in the order TabsParser returns them; when none is in the drawer, nothing
        // is selected or opened.
        for (String key : TabsParser.INSTANCE.parse(tabs)) {
            int index = drawerTabs.indexOf(key);
            if (index >= 0) {
                selectTab(index);
                openDrawer();
                return;
            }
        }
    }

    private void refreshSelection() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == selectedTab);
        }
        showSelectedContent();
    }

    /** The page goes: the drawer lets go of its page, tabs and listeners. */
    public void release() {
        drawerStateListener = null;
        lifecycleOwner = null;
        fragmentManager = null;
        followedScrollView = null;
        tabStrip.removeAllViews();
        drawerTabs.clear();
    }

    // ---- the selected tab's page under the strip: the "comment" tab is the stock's community tab,
    // made by the comment module (CommentService), one per counter ----
    private android.widget.FrameLayout content;
    private String shownKey;

    private void showSelectedContent() {
        // Nothing is shown before bindData supplies a manager, after release, or once the manager
        // has saved its state.
        if (fragmentManager == null || fragmentManager.isStateSaved() || selectedTab < 0 || selectedTab >= drawerTabs.size()) {
            return;
        }
        String key = drawerTabs.get(selectedTab);
        // The key pairs tab and counter: reselecting the comment tab for the same counter keeps
        // the current fragment, while a new counter builds a fresh one.
        String shown = key + "/" + counterId;
        if (shown.equals(shownKey)) {
            return;
        }
        if (!StockDetailTabUtil.COMMENT.equals(key)) {
            // Any other tab removes whatever fragment is in the frame and forgets shownKey, so
            // going back to the comment tab creates its fragment again.
            androidx.fragment.app.Fragment old = fragmentManager.findFragmentById(content.getId());
            if (old != null) {
                fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
            }
            shownKey = null;
            return;
        }
        com.melritec.android.mdcomment.export.service.CommentService service = (com.melritec.android.mdcomment.export.service.CommentService)
                com.melritec.android.mdcomment.export.api.ServiceLocator.INSTANCE.commentService().get();
        // replace swaps out the previous counter's fragment, and the fragment's tag equals the new
        // shownKey.
        fragmentManager.beginTransaction().replace(content.getId(), service.createStockTopicFragment(counterId), shown).commitAllowingStateLoss();
        shownKey = shown;
    }
}
