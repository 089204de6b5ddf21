package com.melritec.android.libui.textview;

/** Listeners of the code input (VerificationCodeEditText). */
public interface VerificationCodeListeners {
    interface OnCodeChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        /** All digits of the code are typed. */
        void onInputCompleted(CharSequence s);
    }
}
