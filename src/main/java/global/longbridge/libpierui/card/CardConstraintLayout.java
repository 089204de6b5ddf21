/*
 * Gives a ConstraintLayout a card look from code alone: the one-argument constructor passes on to
 * the two-argument one, which sets the background and elevation once.
 */
package global.longbridge.libpierui.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout drawn as a card: white, 12dp rounded corners, raised by 4dp.
 */
public class CardConstraintLayout extends ConstraintLayout {
    public CardConstraintLayout(Context context) {
        this(context, null);
    }

    public CardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius and elevation are dp values scaled to pixels by the screen density; at
        // density 2.0 the corners are 24 px and the elevation 8 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(12 * density);
        setBackground(card);
        setElevation(4 * density);
    }
}
