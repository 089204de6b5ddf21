// Stand-in for skin-support (ximsfei skin.support, not served): a LinearLayout that follows the app skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout whose background is redrawn from the current resources when the skin changes. */
public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {
    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, Math.max(defStyleAttr, 0));
    }

    @Override
    public void applySkin() {
        if (getBackground() != null) {
            getBackground().invalidateSelf();
        }
        invalidate();
    }
}
