// Stand-in for skin-support's SkinCompatEditText (skin.support:skin-support, not served):
// an EditText that the skin engine would re-colour on a skin change; here there is one skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SkinCompatEditText extends EditText implements SkinCompatSupportable {
    public SkinCompatEditText(Context context) {
        super(context);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        invalidate();
    }
}
