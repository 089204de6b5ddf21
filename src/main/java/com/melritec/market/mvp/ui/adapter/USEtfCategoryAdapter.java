/*
 * Shows ETF categories as a grouped list in which each group has a header row with its name,
 * followed by one child row per category name. There are no footers. The data list is replaced as
 * a whole through setData, which then refreshes the entire adapter.
 */
package com.melritec.market.mvp.ui.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.ETFCategory;
import com.melritec.market.mvp.model.entity.ETFCategoryGroup;

import java.util.List;

public class USEtfCategoryAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Stays null until setData is called; the group count treats null as zero groups.
     */
    private List<ETFCategoryGroup> groups;


    public USEtfCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupCount() {
        return CollectionUtils.isEmpty(groups) ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes groups directly, so it depends on groupPosition being valid for the current
        // list; a group with a null or empty rank list has no children.
        List<ETFCategory> temp = groups.get(groupPosition).getRanklists();
        return CollectionUtils.isEmpty(temp) ? 0 : temp.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.market_item_etf_category_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.market_item_etf_category_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ETFCategoryGroup group = groups.get(groupPosition);
        holder.setText(R.id.market_tv_item_group_name, group.getName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ETFCategory etfCategory = groups.get(groupPosition).getRanklists().get(childPosition);
        holder.setText(R.id.market_tv_item_child_name, etfCategory.getName());
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * only show after another refresh.
     */
    public void setData(List<ETFCategoryGroup> groups) {
        this.groups = groups;
        notifyDataChanged();
    }
}
