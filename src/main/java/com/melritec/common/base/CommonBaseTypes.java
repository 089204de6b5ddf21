package com.melritec.common.base;

/** Small callback types shared by list rows. */
public final class CommonBaseTypes {
    private CommonBaseTypes() {
    }

    /** Hands one value back to the caller (rows pass their position on a click or when they show). */
    public interface BitmapCallback<T> {
        void callback(T value);
    }
}
