package com.melritec.market.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melritec.market.mvp.ui.utils.StockDetailTabUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock detail's pages, one per tab key in order, each made by StockDetailTabUtil for the
 * counter and template. The key list is the adapter's own (the page may reorder it and notify);
 * a page is kept once made, and found again by its key after a reorder.
 */
public class DynamicStockDetailAdapterNew extends FragmentPagerAdapter {
    private final String counterId;
    private final int tplId;
    private final List<String> tabKeys;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentKeys = new ArrayList<>();

    public DynamicStockDetailAdapterNew(FragmentManager manager, String counterId, List<String> tabKeys, int tplId) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.counterId = counterId;
        this.tplId = tplId;
        this.tabKeys = tabKeys == null ? new ArrayList<>() : tabKeys;
    }

    public List<String> getTabKeys() {
        return tabKeys;
    }

    public int getTplId() {
        return tplId;
    }

    public String getTabKey(int position) {
        return isValidPosition(position) ? tabKeys.get(position) : "";
    }

    public int indexOfTab(String key) {
        return tabKeys.indexOf(key);
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < tabKeys.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String key = tabKeys.get(position);
        int made = fragmentKeys.indexOf(key);
        if (made >= 0) {
            return fragments.get(made);
        }
        Fragment fragment = StockDetailTabUtil.getFragment(key, counterId, tplId);
        fragments.add(fragment);
        fragmentKeys.add(key);
        return fragment;
    }

    /** Pages are named by their counter and key, so a reordered key finds its page again and another counter gets its own. */
    @Override
    public long getItemId(int position) {
        return (counterId + "/" + tabKeys.get(position)).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int made = fragments.indexOf(object);
        if (made < 0) {
            return POSITION_NONE;
        }
        int position = tabKeys.indexOf(fragmentKeys.get(made));
        return position < 0 ? POSITION_NONE : position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String key = tabKeys.get(position);
        int made = fragmentKeys.indexOf(key);
        if (made >= 0) {
            fragments.set(made, fragment);
        } else {
            fragments.add(fragment);
            fragmentKeys.add(key);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabKeys.size();
    }

    /** The page made for this position, or null before it is made. */
    public Fragment getFragment(int position) {
        if (!isValidPosition(position)) {
            return null;
        }
        return fragmentOf(tabKeys.get(position));
    }

    private Fragment fragmentOf(String key) {
        int made = fragmentKeys.indexOf(key);
        return made < 0 ? null : fragments.get(made);
    }

    public Fragment getQuoteFragment() {
        return fragmentOf(StockDetailTabUtil.QUOTE);
    }

    public Fragment getOverviewFragment() {
        return fragmentOf(StockDetailTabUtil.OVERVIEW);
    }

    public Fragment getIpoFragment() {
        return fragmentOf(StockDetailTabUtil.IPO);
    }

    public Fragment getFinanceFragment() {
        return fragmentOf(StockDetailTabUtil.FINANCE);
    }

    public Fragment getWikiFragment() {
        return fragmentOf(StockDetailTabUtil.WIKI);
    }
}
