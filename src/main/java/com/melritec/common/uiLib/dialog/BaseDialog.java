package com.melritec.common.uiLib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.melritec.common.R;

/**
 * A dialog with a title, the subclass's content layout and up to two buttons (left and right).
 * Subclasses give the content (getContentLayoutResId) and set title and buttons in preInit(),
 * which runs when the view is made, before onViewCreated.
 */
public abstract class BaseDialog extends DialogFragment {

    private TextView titleView;
    private TextView leftBtn;
    private TextView rightBtn;

    protected abstract int getContentLayoutResId();

    protected abstract void preInit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_base_dialog, container, false);
        titleView = root.findViewById(R.id.base_dialog_title);
        leftBtn = root.findViewById(R.id.base_dialog_left);
        rightBtn = root.findViewById(R.id.base_dialog_right);
        FrameLayout content = root.findViewById(R.id.base_dialog_content);
        inflater.inflate(getContentLayoutResId(), content, true);
        preInit();
        return root;
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setLeftBtn(@StringRes int text, View.OnClickListener listener) {
        leftBtn.setText(text);
        leftBtn.setOnClickListener(listener);
        leftBtn.setVisibility(View.VISIBLE);
    }

    public void setRightBtn(@StringRes int text, View.OnClickListener listener) {
        rightBtn.setText(text);
        rightBtn.setOnClickListener(listener);
        rightBtn.setVisibility(View.VISIBLE);
    }
}
