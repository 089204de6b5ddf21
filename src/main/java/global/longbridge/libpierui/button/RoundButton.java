package global.longbridge.libpierui.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's pill-shaped text button: a filled background with corners of half its height.
 */
public class RoundButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        background.setColor(0xFF2F6BFF);
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }

    private CharSequence textBeforeLoading;

    /** The button's request runs: it shows "…" instead of its text and takes no clicks. */
    public void showLoading() {
        if (textBeforeLoading == null) textBeforeLoading = getText();
        setText("…");
        setEnabled(false);
    }

    public void hideLoading() {
        if (textBeforeLoading != null) {
            setText(textBeforeLoading);
            textBeforeLoading = null;
        }
        setEnabled(true);
    }

    /** Fills the button with the colour of a colour resource. */
    public void setBgColorRes(int colorRes) {
        background.setColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
    }

    /** The button's fill colour. */
    public android.content.res.ColorStateList getBgColor() {
        return background.getColor();
    }
}
