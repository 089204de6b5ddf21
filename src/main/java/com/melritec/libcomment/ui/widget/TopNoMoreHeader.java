/*
 * Supplies a SmartRefreshLayout refresh header whose only content is a centred, fixed label. The
 * constructor builds all of it, and no method here reacts to pull or refresh states.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The pull-down header of a list that has nothing newer: it only says so. */
public class TopNoMoreHeader extends SimpleComponent implements RefreshHeader {
    private final TextView label;

    public TopNoMoreHeader(Context context) {
        // Built in code, so no attributes and no default style are passed.
        super(context, null, 0);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("No newer posts");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This centring rule relies on SimpleComponent being a RelativeLayout, whose LayoutParams
        // these are.
        params.addRule(CENTER_IN_PARENT);
        addView(label, params);
    }

}
