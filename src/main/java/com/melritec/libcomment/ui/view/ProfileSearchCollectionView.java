/*
 * Renders a collection name with the first case-insensitive match of the query in bold, and wires
 * a tap to the selection callback. The setters only store values; afterPropsSet applies them.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import com.melritec.android.mdcomment.export.entity.CollectionInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A collection found by a profile search: its name, the query marked; tapping selects it.
 */
public class ProfileSearchCollectionView extends LinearLayout {
    final TextView nameView;
    private CollectionInfo collectionInfo;
    private String query;
    private Function1<? super CollectionInfo, Unit> onSelectedListener;

    public ProfileSearchCollectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
    }

    public void setCollectionInfo(@Nullable CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setQuery(@Nullable String query) {
        this.query = query;
    }

    public void setOnSelectedListener(@Nullable Function1<? super CollectionInfo, Unit> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void afterPropsSet() {
        String name = collectionInfo == null || collectionInfo.getName() == null ? "" : collectionInfo.getName();
        SpannableString text = new SpannableString(name);
        // Finds the match on lower-cased copies, so "pick" in "Daily Picks" gives index 6 and
        // bolds 6 to 10, the word "Pick". A null or empty query gives -1 and no span.
        int at = query == null || query.isEmpty() ? -1 : name.toLowerCase().indexOf(query.toLowerCase());
        if (at >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(text);
        // There is no tap handler unless both a callback and a collection are set. The lambda
        // reads the fields when tapped, not when the listener is set.
        setOnClickListener(onSelectedListener == null || collectionInfo == null ? null : v -> onSelectedListener.invoke(collectionInfo));
    }
}
