/*
 * Runs a two-step picker in one list of check boxes. The first server answer fills the list with
 * unticked interest tags. The next button then sends the ticked tag ids for suggestions, rebuilds
 * the list with ticked stock and member items, and rewires itself to save. Each check box carries
 * a string key in its view tag with a prefix: none for tags, or "counter:", "member:" or
 * "special:". picked uses that prefix to sort the ticks back into the save request's arrays.
 */
package com.melritec.account.mvp.ui.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.InterestTagInfo;
import com.melritec.account.mvp.model.entity.StockAndColInfo;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import r2.AccountApi;
import storage.AppPrefs;

/**
 * The novice guide (RouteTable.newGuide; shown once): the member picks interest tags
 * (AccountApi.getInterestTag), then the stocks and columnists the server suggests for them
 * (getGuideByInterest, all picked at first); the picks are saved (saveNoviceSelection) and the main
 * screen opens.
 */
public class NewGuideActivity extends FBaseActivity {
    private LinearLayout items;
    private TextView next;
    /**
     * Holds the first step's choice across the rebuild, because by the time save runs the tag
     * check boxes are gone; loadGuide clears it first so a repeated tap does not add duplicates.
     */
    private final List<String> tagIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_new_guide;
    }

    @Override
    protected void initParams() {
        // Written when the screen is set up, before anything is picked or saved, so the flag is
        // set even if the member leaves the guide unfinished.
        AppPrefs.putBoolean("new_guide_shown", true);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_new_guide_interests);
        items = findViewById(R.id.ll_guide_items);
        next = findViewById(R.id.btn_next);
        next.setOnClickListener(v -> loadGuide());
        AccountApi.api.getInterestTag().enqueue(new Answer<InterestTagInfo>() {
            @Override
            public void onReqSuccess(InterestTagInfo info) {
                if (info != null && info.list != null) {
                    for (InterestTagInfo.Tag tag : info.list) {
                        addItem(tag.name, tag.id, false);
                    }
                }
            }
        });
    }

    private void loadGuide() {
        tagIds.clear();
        // An empty prefix matches every key, and at this step the list holds only tag items, so
        // this collects all ticked tag ids unchanged.
        tagIds.addAll(picked(""));
        if (tagIds.isEmpty()) {
            ToastUtils.showToast(R.string.account_new_guide_pick);
            return;
        }
        AccountApi.api.getGuideByInterest(tagIds.toArray(new String[0])).enqueue(new Answer<StockAndColInfo>() {
            @Override
            public void onReqSuccess(StockAndColInfo guide) {
                ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_new_guide_follow);
                // Drops the tag check boxes; from here on their choice survives only in tagIds.
                items.removeAllViews();
                if (guide != null && guide.stocks != null) {
                    for (StockAndColInfo.Stock stock : guide.stocks) {
                        // Example: counter_id 700 gives the key "counter:700", which
                        // picked("counter:") later turns back into "700".
                        addItem(stock.name, "counter:" + stock.counter_id, true);
                    }
                }
                if (guide != null && guide.members != null) {
                    for (StockAndColInfo.Member member : guide.members) {
                        // Special members get their own prefix so save sends them in a separate
                        // array from ordinary members.
                        addItem(member.name, (member.special ? "special:" : "member:") + member.member_id, true);
                    }
                }
                // Rewired only on success; after a failed request the button still calls
                // loadGuide, so the member can retry from the tag step.
                next.setOnClickListener(v -> save());
            }
        });
    }

    private void save() {
        // Argument order is tag ids, then stock counter ids, member ids and special member ids;
        // the last three are read from the ticks at the moment of the tap.
        AccountApi.api.saveNoviceSelection(tagIds.toArray(new String[0]), picked("counter:").toArray(new String[0]),
                picked("member:").toArray(new String[0]), picked("special:").toArray(new String[0]))
                .enqueue(new Answer<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        RouteTable.router.appMainDefault().navigation(NewGuideActivity.this);
                        // Finishing after navigating takes the guide off the back stack, so going
                        // back from the main screen does not return here.
                        finish();
                    }
                });
    }

    private void addItem(String text, String key, boolean checked) {
        CheckBox item = new CheckBox(this);
        item.setText(text);
        item.setTag(key);
        item.setChecked(checked);
        items.addView(item);
    }

    /** The keys of the ticked items that start with prefix, without it. */
    private List<String> picked(String prefix) {
        List<String> ids = new ArrayList<>();
        // Every child of items must be a CheckBox with a String tag, as addItem builds them, or
        // the casts below fail.
        for (int i = 0; i < items.getChildCount(); i++) {
            CheckBox item = (CheckBox) items.getChildAt(i);
            String key = (String) item.getTag();
            if (item.isChecked() && key.startsWith(prefix)) {
                ids.add(key.substring(prefix.length()));
            }
        }
        return ids;
    }

    /**
     * Shared callback base: every request on this screen reports a failure only as a toast of the
     * server message and leaves the screen as it was.
     */
    private abstract static class Answer<T> implements ApiCallback<T> {
        @Override
        public void onReqFailed(int code, String message) {
            ToastUtils.showToast(message);
        }
    }
}
