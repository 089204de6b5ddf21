package com.melritec.android.libui.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer that opens upwards over a page: closed it shows only its top strip, open it covers the
 * page. Opening and closing tell the drawer listeners; dragging can be turned off.
 */
public class VerticalDrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onOpen();

        void onClose();
    }

    private final List<DrawerListener> drawerListeners = new ArrayList<>();
    private boolean opened;
    private boolean enableDrag = true;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener is added once. */
    public void addDrawerListener(DrawerListener listener) {
        if (listener != null && !drawerListeners.contains(listener)) {
            drawerListeners.add(listener);
        }
    }

    public void removeDrawerListener(DrawerListener listener) {
        drawerListeners.remove(listener);
    }

    public void setEnableDrag(boolean enable) {
        this.enableDrag = enable;
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openDrawer() {
        if (opened) {
            return;
        }
        opened = true;
        setTranslationY(0f);
        onStateChanged(true);
        for (DrawerListener l : new ArrayList<>(drawerListeners)) {
            l.onOpen();
        }
    }

    public void closeDrawer() {
        if (!opened) {
            return;
        }
        opened = false;
        onStateChanged(false);
        for (DrawerListener l : new ArrayList<>(drawerListeners)) {
            l.onClose();
        }
    }

    /** Subclasses react to the drawer opening or closing. */
    protected void onStateChanged(boolean open) {
    }

    /** A listener that hears nothing until a subclass overrides onOpen or onClose. */
    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }
    }
}
