/*
 * A spacer View whose height and width can be changed at runtime through its existing layout
 * params, so the parent lays it out again at the new size.
 */
package com.melritec.libcomment.ui.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** A blank gap between a container page's sections; a size of 0 keeps the layout's. */
public class ContainerSpaceView extends View {
    public ContainerSpaceView(Context context) {
        super(context);
    }

    public ContainerSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only positive sizes are applied, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be
        // set here; before any layout params exist the call does nothing.
        if (height > 0 && params != null) {
            params.height = height;
            // Setting the params again makes the view request a new layout.
            setLayoutParams(params);
        }
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (width > 0 && params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }
}
