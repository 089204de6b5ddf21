/*
 * Places a PopupWindow next to an anchor view in one call. showOnAnchor measures the content,
 * picks x from the horizontal constant and y from the vertical one in the anchor's window
 * coordinates, then adds the offsets. It can also clamp the result to the visible frame before
 * showing the popup with no gravity.
 */
package global.longbridge.libpierui.popup;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow placed relative to an anchor view: above, on, or below it vertically and
 * left-aligned, centred, or right-aligned horizontally, then moved by an offset; with
 * fitInScreen it is kept inside the anchor's window.
 */
public class RelativePopupWindow extends PopupWindow {
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;

    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View content = getContentView();
        // Measuring here gives w and h before the popup has ever been shown; these measured sizes,
        // not the width and height passed to the constructor, drive every placement below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int left = loc[0];
        int top = loc[1];
        int px;
        // Any horizPos not listed, HORIZONTAL_CENTER included, centres on the anchor: anchor at x
        // 100 and 200 wide with a popup 80 wide gives px 100 + 60 = 160.
        switch (horizPos) {
            case HORIZONTAL_LEFT: px = left - w; break;
            case HORIZONTAL_RIGHT: px = left + anchor.getWidth(); break;
            case HORIZONTAL_ALIGN_LEFT: px = left; break;
            case HORIZONTAL_ALIGN_RIGHT: px = left + anchor.getWidth() - w; break;
            default: px = left + (anchor.getWidth() - w) / 2; break;
        }
        int py;
        // VERTICAL_ABOVE puts the popup's bottom edge on the anchor's top: anchor top 500 with
        // popup height 120 gives py 380.
        switch (vertPos) {
            case VERTICAL_ABOVE: py = top - h; break;
            case VERTICAL_BELOW: py = top + anchor.getHeight(); break;
            case VERTICAL_ALIGN_TOP: py = top; break;
            case VERTICAL_ALIGN_BOTTOM: py = top + anchor.getHeight() - h; break;
            default: py = top + (anchor.getHeight() - h) / 2; break;
        }
        px += x;
        py += y;
        if (fitInScreen) {
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            // The right edge is held inside frame.right and the left edge inside frame.left, with
            // the left edge winning when the popup is wider than the frame: frame 0 to 1080, w 300
            // and px 900 give 780. An empty frame leaves that axis unclamped.
            if (frame.width() > 0) {
                px = Math.max(frame.left, Math.min(px, frame.right - w));
            }
            if (frame.height() > 0) {
                py = Math.max(frame.top, Math.min(py, frame.bottom - h));
            }
        }
        // With NO_GRAVITY, px and py are offsets from the top-left corner.
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, px, py);
    }
}
