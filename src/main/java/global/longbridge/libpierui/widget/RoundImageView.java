/*
 * Clips an image view's drawing to a rounded rectangle. setRadius stores the radius and asks for a
 * redraw, and onDraw rebuilds the clip path from the current size each time before the image
 * itself draws.
 */
package global.longbridge.libpierui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to a rounded rectangle of the given corner radius (px). */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or below skips the clip, so the view draws as a plain image.
        if (radius > 0) {
            // The path and rect fields are reused on every draw.
            clip.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
