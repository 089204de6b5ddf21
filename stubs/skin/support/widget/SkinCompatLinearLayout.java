// Stand-in for skin-support's SkinCompatLinearLayout (skin.support:skin-support, not served):
// a LinearLayout that the skin engine would re-colour on a skin change; here there is one skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {
    public SkinCompatLinearLayout(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Re-reads the skinned resources: with one skin, there is nothing to change here. */
    @Override
    public void applySkin() {
    }
}
