// Stand-in for Skin-Support (skin.support:skin-support, not served): resolves a resource from the
// active skin. No skin packages are loaded here, so every resource comes from the app itself.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class SkinCompatResources {
    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * The id of the resource named like resId plus "_" + suffix (same type and package), e.g. the
     * "night" variant; resId itself when no such resource exists.
     */
    public static int getSuffixResId(Context context, int resId, String suffix) {
        android.content.res.Resources res = context.getResources();
        try {
            int target = res.getIdentifier(res.getResourceEntryName(resId) + "_" + suffix,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return target != 0 ? target : resId;
        } catch (android.content.res.Resources.NotFoundException e) {
            return resId;
        }
    }

    /** The id resId has in the active skin: the app's own id, as no skin packages are loaded. */
    public static int getTargetResId(Context context, int resId) {
        return resId;
    }
}
