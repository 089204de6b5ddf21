/*
 * A bar with two buttons above a record list. The time button opens a single-choice dialog of
 * ranges. pickRange turns the choice into start and end milliseconds, relabels the button, and
 * reports through TimePickerCallback. The filter button either calls the screen's own listener or
 * opens a multi-choice dialog built from the groups that setStyle filled. That dialog writes the
 * checked options into each group's picked set and passes all groups to the choose callback.
 * checkUpdateIndex takes each load's result and scrolls the list back to the top.
 */
package com.melritec.wealth.mvp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.global.entity.CommonFilterGroup;
import com.melritec.wealth.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bar above a record list: a time range (all, or the last 1/3/6 months) and a filter of the
 * list style's groups (e.g. action and state of fund orders). A change is reported to the
 * screen's callbacks, which reload the list.
 */
public class RecordsFilterView extends LinearLayout {

    /** unit: the range's label; start/end: milliseconds (0 = open); index: the range picked. */
    public interface TimePickerCallback {
        void onTimePicked(String unit, long start, long end, int index);
    }

    /**
     * Months back for each entry of wealth_filter_ranges, by index; 0 means no limit. The array
     * may have at most four entries, or pickRange reads past this table.
     */
    private static final int[] RANGE_MONTHS = {0, 1, 3, 6};

    private final TextView timeView;
    private final TextView filterView;
    private final List<CommonFilterGroup> groups = new ArrayList<>();
    private Function1<List<CommonFilterGroup>, Unit> chooseCallback;
    private TimePickerCallback timePickerCallback;
    private int dateFormatRes;
    private boolean showReset;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private String style;
    /**
     * The last range picked, preselected when the dialog opens again; 0 (no limit) until something
     * is picked.
     */
    private int rangeIndex;
    private boolean listEmpty;

    public RecordsFilterView(Context context) {
        this(context, null);
    }

    public RecordsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wealth_view_records_filter, this, true);
        timeView = findViewById(R.id.tv_filter_time);
        filterView = findViewById(R.id.tv_filter_pick);
        timeView.setOnClickListener(v -> showTimeDialog());
        // A listener set through setFilterClickListener replaces the built-in dialog entirely.
        filterView.setOnClickListener(v -> {
            if (filterClickListener != null) {
                filterClickListener.onClick(v);
            } else {
                showFilterDialog();
            }
        });
    }

    /**
     * A date pattern string resource. While it is 0, the time button shows the range label instead
     * of dates.
     */
    public void setDateFormatRes(int dateFormatRes) {
        this.dateFormatRes = dateFormatRes;
    }

    public void setShowReset(boolean showReset) {
        this.showReset = showReset;
    }

    public void setRv(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /** The list's kind; it decides the filter groups ("fund": order action and state). */
    public void setStyle(String style) {
        this.style = style;
        // Groups are rebuilt on every call, so earlier picks are lost. Any style other than "fund"
        // leaves no groups, and the built-in dialog then lists nothing.
        groups.clear();
        if ("fund".equals(style)) {
            groups.add(new CommonFilterGroup("action", getContext().getString(R.string.wealth_filter_action))
                    .option("1", getContext().getString(R.string.wealth_mmf_subscribe))
                    .option("2", getContext().getString(R.string.wealth_mmf_redeem)));
            groups.add(new CommonFilterGroup("state", getContext().getString(R.string.wealth_filter_state))
                    .option("pending", getContext().getString(R.string.wealth_state_pending))
                    .option("success", getContext().getString(R.string.wealth_state_success))
                    .option("failed", getContext().getString(R.string.wealth_state_failed)));
        }
    }

    public void showFilter(boolean show) {
        filterView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setChooseCallback(Function1<List<CommonFilterGroup>, Unit> callback) {
        this.chooseCallback = callback;
    }

    public void setTimePickerCallback(TimePickerCallback callback) {
        this.timePickerCallback = callback;
    }

    /** Called after each load with whether the list is empty; an empty list scrolls nothing. */
    public void checkUpdateIndex(boolean empty) {
        listEmpty = empty;
        // Scrolls only when the list has rows: the flag and the adapter's count are both checked,
        // and setRv must have supplied both views.
        if (!empty && recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void showFilterDialog() {
        // labels and keys run in parallel: entry i is shown as "Group: option" and stands for that
        // group key and option key. For "fund" there are five entries.
        List<String> labels = new ArrayList<>();
        List<String[]> keys = new ArrayList<>();
        for (CommonFilterGroup group : groups) {
            for (Map.Entry<String, String> option : group.getOptions().entrySet()) {
                labels.add(group.getTitle() + ": " + option.getValue());
                keys.add(new String[]{group.getKey(), option.getKey()});
            }
        }
        // Starts from each group's current picks, so the dialog reopens with the previous choice
        // checked.
        boolean[] checked = new boolean[labels.size()];
        for (int i = 0; i < keys.size(); i++) {
            checked[i] = group(keys.get(i)[0]).getPicked().contains(keys.get(i)[1]);
        }
        // Each toggle is written into checked, which the OK handler reads. Dismissing the dialog
        // leaves the groups untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(labels.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.wealth_filter_ok, (d, w) -> {
                    int count = 0;
                    for (CommonFilterGroup group : groups) {
                        // Every group is cleared first, so the checked array replaces the old
                        // choice instead of adding to it. Checking subscribe and failed, for
                        // example, gives a count of 2.
                        group.getPicked().clear();
                    }
                    for (int i = 0; i < keys.size(); i++) {
                        if (checked[i]) {
                            group(keys.get(i)[0]).getPicked().add(keys.get(i)[1]);
                            count++;
                        }
                    }
                    setPickCount(count);
                    if (chooseCallback != null) {
                        chooseCallback.invoke(groups);
                    }
                });
        if (showReset) {
            // Reset clears every group and reports the empty choice through the same callback as
            // OK.
            builder.setNeutralButton(R.string.wealth_filter_reset, (d, w) -> {
                for (CommonFilterGroup group : groups) {
                    group.getPicked().clear();
                }
                setPickCount(0);
                if (chooseCallback != null) {
                    chooseCallback.invoke(groups);
                }
            });
        }
        builder.show();
    }

    private CommonFilterGroup group(String key) {
        for (CommonFilterGroup group : groups) {
            if (group.getKey().equals(key)) {
                return group;
            }
        }
        // Keys passed here come from the groups themselves, so an unknown key throws instead of
        // returning null.
        throw new IllegalArgumentException(key);
    }

    public void setPickCount(int count) {
        // A count of 0 shows the plain filter label; any positive count shows the count format.
        filterView.setText(count > 0 ? getContext().getString(R.string.wealth_filter_count, count) : getContext().getString(R.string.wealth_filter));
    }

    private void showTimeDialog() {
        String[] labels = getContext().getResources().getStringArray(R.array.wealth_filter_ranges);
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, rangeIndex, (d, which) -> {
                    d.dismiss();
                    pickRange(which, labels[which]);
                })
                .show();
    }

    private void pickRange(int index, String label) {
        rangeIndex = index;
        // For the unlimited range both ends stay 0, which the callback treats as open.
        long start = 0;
        long end = 0;
        if (RANGE_MONTHS[index] > 0) {
            Calendar calendar = Calendar.getInstance();
            end = calendar.getTimeInMillis();
            // End is now and start is the same clock moved back; index 2 moves back 3 months, and
            // Calendar clamps the day when the target month is shorter.
            calendar.add(Calendar.MONTH, -RANGE_MONTHS[index]);
            start = calendar.getTimeInMillis();
        }
        // start is positive only for a limited range, so the unlimited range, or a missing date
        // format, shows the label instead.
        if (start > 0 && dateFormatRes != 0) {
            SimpleDateFormat format = new SimpleDateFormat(getContext().getString(dateFormatRes), Locale.getDefault());
            timeView.setText(format.format(new Date(start)) + " - " + format.format(new Date(end)));
        } else {
            timeView.setText(label);
        }
        // The callback fires even when the same range is picked again, with the label, both bounds
        // and the index.
        if (timePickerCallback != null) {
            timePickerCallback.onTimePicked(label, start, end, index);
        }
    }

    /**
     * Null by default, which keeps the built-in dialog.
     */
    private OnClickListener filterClickListener;

    /** The filter button opens the screen's own filter instead of the built-in groups. */
    public void setFilterClickListener(OnClickListener listener) {
        this.filterClickListener = listener;
    }
}
