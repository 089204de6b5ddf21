/*
 * Groups optional style builders, one for each view state, from default through checked; a state
 * left null has no style of its own.
 */
package app.iconics.style;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IconicsStateStyles {

    @Nullable
    public IconicsStyleBuilder defaultStyle;
    @Nullable
    public IconicsStyleBuilder disabledStyle;
    @Nullable
    public IconicsStyleBuilder pressedStyle;
    @Nullable
    public IconicsStyleBuilder focusedStyle;
    @Nullable
    public IconicsStyleBuilder activatedStyle;
    @Nullable
    public IconicsStyleBuilder hoveredStyle;
    @Nullable
    public IconicsStyleBuilder selectedStyle;
    @Nullable
    public IconicsStyleBuilder checkedStyle;
}
