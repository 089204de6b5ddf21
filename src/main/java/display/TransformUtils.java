package display;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions for layout sizes. */
public final class TransformUtils {
    private TransformUtils() {
    }

    /** dp to whole pixels on this context's screen. */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
