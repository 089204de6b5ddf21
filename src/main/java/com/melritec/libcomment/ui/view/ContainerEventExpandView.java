package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "more" / "less" switch under a hashtag page's event list: it shows which way a tap goes and
 * hands the tap to the click callback, whose list then grows or shrinks. Built in code.
 */
public class ContainerEventExpandView extends AppCompatTextView {
    private boolean expand;
    private Function1<? super View, Unit> clickCallback;

    public ContainerEventExpandView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setClickCallback(@Nullable Function1<? super View, Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void afterPropsSet() {
        setText(expand ? R.string.container_event_collapse : R.string.container_event_expand);
        setOnClickListener(clickCallback == null ? null : v -> clickCallback.invoke(v));
    }
}
