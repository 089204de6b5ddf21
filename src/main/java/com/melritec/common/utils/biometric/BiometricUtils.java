package com.melritec.common.utils.biometric;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melritec.common.R;

/** What biometric login the device offers: its kind (face or fingerprint) and whether it has any. */
public final class BiometricUtils {
    private BiometricUtils() {
    }

    public static boolean isSupported(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                || pm.hasSystemFeature(PackageManager.FEATURE_FACE);
    }

    /** The word for the device's biometric kind: face ID when it has face unlock, else fingerprint. */
    public static String getBiometricName(Context context) {
        boolean face = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FACE);
        return context.getString(face ? R.string.common_biometric_face : R.string.common_biometric_fingerprint);
    }
}
