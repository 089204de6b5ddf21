/*
 * Gives a numeric text field that caps its text at codeLength characters and passes its changes to
 * one OnCodeChangedListener. onTextChanged forwards every edit, and afterTextChanged reports
 * completion when the length reaches codeLength.
 */
package com.melritec.android.libui.textview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The one-time code field: digits only, up to codeLength (6); the listener hears each change and,
 * once all digits are in, onInputCompleted.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * Read only when the filter is built in the constructor, and it has no setter, so the limit
     * stays at 6.
     */
    private int codeLength = 6;
    private VerificationCodeListeners.OnCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter drops input beyond codeLength, so the text never grows past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that leaves exactly codeLength characters, including text
                // set from code; deleting from 6 to 5 and typing one digit again fires it a second
                // time.
                if (listener != null && s.length() == codeLength) listener.onInputCompleted(s);
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeListeners.OnCodeChangedListener listener) {
        this.listener = listener;
    }

    public int getCodeLength() {
        return codeLength;
    }
}
