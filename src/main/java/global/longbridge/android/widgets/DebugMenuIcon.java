package global.longbridge.android.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melritec.common.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The debug menu icon of internal (debug-channel) builds: a small corner button on the screens
 * that opens the latest lines logged through it (start-up timings and the like).
 */
public final class DebugMenuIcon {
    public static final DebugMenuIcon instance = new DebugMenuIcon();
    private static final int MAX_LINES = 200;
    private static final String ICON_TAG = "debug_menu_icon";
    private static final LinkedList<String> lines = new LinkedList<>();

    private DebugMenuIcon() {
    }

    public static void log(String tag, String message) {
        synchronized (lines) {
            lines.add(tag + ": " + message);
            if (lines.size() > MAX_LINES) lines.removeFirst();
        }
    }

    public static List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    /** On a debug channel, puts the icon on the activity once. */
    public void check(Activity activity) {
        if (!ChannelUtils.isDebugChannel() || activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(ICON_TAG) != null) return;
        TextView icon = new TextView(activity);
        icon.setTag(ICON_TAG);
        icon.setText("DBG");
        icon.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(TextUtils.join("\n", getLines()))
                .setPositiveButton(android.R.string.ok, null)
                .show());
        content.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }
}
