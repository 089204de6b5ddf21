/*
 * Inflates the warning layout into this vertical row and wires its check box and two buttons to
 * one SettingWarningListener. setContent fills the title and body. Confirm reports the box's state
 * twice, first to onNeverShowAgain and then to onConfirm, while cancel reports no state. Taps made
 * before setListener is called are dropped.
 */
package com.melritec.android.libui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.R;

/**
 * A warning with a "don't remind me again" box and confirm / cancel buttons. The listener hears
 * the answer and the state of the box.
 */
public class BaseSettingWarningView extends LinearLayout {

    /**
     * onConfirm and onCancel must be implemented; the other two do nothing by default, so an
     * implementer overrides only what it needs.
     */
    public interface SettingWarningListener {
        void onConfirm(boolean isChecked);

        void onCancel();

        default void onCheckedChanged(boolean isChecked) {
        }

        default void onNeverShowAgain(boolean isChecked) {
        }
    }

    private final TextView titleView;
    private final TextView contentView;
    private final CheckBox checkBox;
    private SettingWarningListener listener;

    public BaseSettingWarningView(Context context) {
        this(context, null);
    }

    public BaseSettingWarningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's children findable below; each id must exist in
        // the layout, or the listener calls below fail on null.
        LayoutInflater.from(context).inflate(R.layout.libui_view_setting_warning, this, true);
        titleView = findViewById(R.id.setting_warning_title);
        contentView = findViewById(R.id.setting_warning_content);
        checkBox = findViewById(R.id.setting_warning_check);
        // Reports every toggle, including one made from code through setChecked.
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onCheckedChanged(checked);
            }
        });
        findViewById(R.id.setting_warning_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // onNeverShowAgain always comes before onConfirm, with the same box state.
                listener.onNeverShowAgain(checkBox.isChecked());
                listener.onConfirm(checkBox.isChecked());
            }
        });
        findViewById(R.id.setting_warning_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setContent(CharSequence title, CharSequence content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    public void setListener(SettingWarningListener listener) {
        this.listener = listener;
    }

    /**
     * Lets callers read the box without a listener.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
