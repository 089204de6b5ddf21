package c5;

import android.view.View;

/**
 * Told once a view has everything it needs drawn (texts laid out, images loaded).
 */
public interface ReadyListener {
    void onReady(View view);
}
