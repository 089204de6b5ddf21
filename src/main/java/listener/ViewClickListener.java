package listener;

import android.view.View;

/** A click listener whose clicks arrive at {@link #onViewClick(View)}. */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
