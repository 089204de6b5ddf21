package global.longbridge.libpierui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/** An alert with a title, a message and a list of options; tapping an option closes it. */
public class AlertOptionsDialog {

    public static class Builder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private String title;
        private String message;
        private boolean cancelable = true;
        private BaseQuickAdapter.OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder addItem(String item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the options; the listener gets the tapped row's position. */
        public AlertDialog show(Activity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity == null ? context : activity)
                    .setTitle(title)
                    .setCancelable(cancelable);
            // A message and a list cannot both show in a plain alert: the message goes in the title area.
            if (message != null && !message.isEmpty()) {
                builder.setTitle(title == null || title.isEmpty() ? message : title + "\n" + message);
            }
            builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(null, null, which);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return dialog;
        }
    }
}
