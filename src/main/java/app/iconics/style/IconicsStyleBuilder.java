/*
 * Turns styled XML attributes into an Iconics drawable. A caller builds one from a Context and a
 * TypedArray, sets the index of each attribute through the chained setters, and then calls one of
 * the build methods. Every build method runs buildIcon. It reads the attributes in a fixed order,
 * creates or clones the drawable only when a value is present, and stores the color resource ids
 * it finds in the public fields. Colors given by resource id are resolved through
 * SkinCompatResources. The shadow-tint color is read directly from the TypedArray instead.
 */
package app.iconics.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.animation.IconicsAnimationProcessor;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Reads style attributes from a TypedArray and applies each one that is present. A IconicsDrawable is created
 * only once some attribute needs it.
 */
public class IconicsStyleBuilder {

    /**
     * Default passed to getColor for the shadow tint. A tint whose int value equals
     * Integer.MIN_VALUE is therefore read as unset.
     */
    private static final int UNSET_COLOR = Integer.MIN_VALUE;
    /**
     * Default passed to getDimensionPixelSize. A resolved size of exactly -1 px is read as absent.
     */
    private static final int UNSET_DIMENSION = -1;

    @NonNull
    private TypedArray typedArray;

    @NonNull
    private Context context;

    /**
     * Every index field starts at 0. An attribute whose setter is never called reads index 0 of
     * the TypedArray.
     */
    @StyleableRes
    private int textAttr;
    @StyleableRes
    private int iconsAttr;
    @StyleableRes
    private int sizeAttr;
    @StyleableRes
    private int colorAttr;
    @StyleableRes
    private int strokeColorAttr;
    @StyleableRes
    private int strokeWidthAttr;
    @StyleableRes
    private int contourColorAttr;
    @StyleableRes
    private int contourWidthAttr;
    @StyleableRes
    private int shadowColorAttr;
    @StyleableRes
    private int shadowRadiusAttr;

    @StyleableRes
    private int shadowDxAttr;

    @StyleableRes
    private int shadowDyAttr;

    @StyleableRes
    private int shadowBlurAttr;

    @StyleableRes
    private int shadowTintAttr;

    @StyleableRes
    private int paddingAttr;
    @StyleableRes
    private int paddingStartAttr;
    @StyleableRes
    private int paddingEndAttr;

    /**
     * buildIcon overwrites all four fields on each call. Each holds the resource id read for its
     * attribute, or 0 when there was none, so they show only the most recent build.
     */
    public int colorResId = 0;
    public int contourResId = 0;
    public int strokeResId = 0;
    public int shadowResId = 0;

    /**
     * Leaves context and typedArray unassigned. buildIcon reads both, so building needs the
     * two-argument constructor.
     */
    public IconicsStyleBuilder() {
    }

    public IconicsStyleBuilder(@NonNull Context context, @NonNull TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    @Nullable
    private static IconicsDrawable copyOf(@Nullable IconicsDrawable from) {
        // Starts from from.clone() instead of the caller's instance. Null stays null, which keeps
        // creation lazy.
        return from != null ? from.clone() : null;
    }

    @NonNull
    private static IconicsDrawable orNew(@Nullable IconicsDrawable from, @NonNull Context c) {
        // Every attribute step calls this before applying its value, so the first present
        // attribute creates the drawable and later steps reuse it.
        return from != null ? from : new IconicsDrawable(c);
    }

    @NonNull
    public IconicsStyleBuilder setTextAttr(@StyleableRes int textAttr) {
        this.textAttr = textAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setIconsAttr(@StyleableRes int iconsAttr) {
        this.iconsAttr = iconsAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setSizeAttr(@StyleableRes int sizeAttr) {
        this.sizeAttr = sizeAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setColorAttr(@StyleableRes int colorAttr) {
        this.colorAttr = colorAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setStrokeColorAttr(@StyleableRes int strokeColorAttr) {
        this.strokeColorAttr = strokeColorAttr;
        return this;
    }
    @NonNull
    public IconicsStyleBuilder setStrokeWidthAttr(@StyleableRes int strokeWidthAttr) {
        this.strokeWidthAttr = strokeWidthAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setContourColorAttr(@StyleableRes int contourColorAttr) {
        this.contourColorAttr = contourColorAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setContourWidthAttr(@StyleableRes int contourWidthAttr) {
        this.contourWidthAttr = contourWidthAttr;
        return this;
    }
    @NonNull
    public IconicsStyleBuilder setShadowColorAttr(@StyleableRes int shadowColorAttr) {
        this.shadowColorAttr = shadowColorAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setShadowRadiusAttr(@StyleableRes int shadowRadiusAttr) {
        this.shadowRadiusAttr = shadowRadiusAttr;
        return this;
    }
    @NonNull
    public IconicsStyleBuilder setPaddingAttr(@StyleableRes int paddingAttr) {
        this.paddingAttr = paddingAttr;
        return this;
    }
    @NonNull
    public IconicsStyleBuilder setPaddingStartAttr(@StyleableRes int paddingStartAttr) {
        this.paddingStartAttr = paddingStartAttr;
        return this;
    }
    @NonNull
    public IconicsStyleBuilder setPaddingEndAttr(@StyleableRes int paddingEndAttr) {
        this.paddingEndAttr = paddingEndAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setShadowDxAttr(@StyleableRes int shadowDxAttr) {
        this.shadowDxAttr = shadowDxAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setShadowDyAttr(@StyleableRes int shadowDyAttr) {
        this.shadowDyAttr = shadowDyAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setShadowBlurAttr(@StyleableRes int shadowBlurAttr) {
        this.shadowBlurAttr = shadowBlurAttr;
        return this;
    }

    @NonNull
    public IconicsStyleBuilder setShadowTintAttr(@StyleableRes int shadowTintAttr) {
        this.shadowTintAttr = shadowTintAttr;
        return this;
    }

    @Nullable
    public IconicsDrawable build() {
        // With no target, the result is null when none of the read attributes is present. For
        // example, an empty TypedArray gives null.
        return buildIcon(null, false, false);
    }

    @Nullable
    public IconicsDrawable buildInto(@Nullable IconicsDrawable into) {
        // When into is non-null, the result is into.clone() with the present attributes applied,
        // even if none are present.
        return buildIcon(into, false, false);
    }

    /**
     * Never returns null; if no attribute is set, the result is a new IconicsDrawable.
     */
    @NonNull
    public IconicsDrawable buildNonNull() {
        return buildIcon(null, false, true);
    }

    @Nullable
    public IconicsDrawable buildWithPadding() {
        // Same as build, but paddingStart and paddingEnd are also read.
        return buildIcon(null, true, false);
    }

    private IconicsDrawable buildIcon(@Nullable IconicsDrawable into, boolean usePadding, boolean nonNull) {
        // value stays null until the first present attribute or a non-null into.
        IconicsDrawable value = copyOf(into);

        String icon = typedArray.getString(textAttr);
        // isEmpty covers both a missing attribute (null) and an empty string.
        if (!TextUtils.isEmpty(icon)) {
            value = IconicsDrawableExtensionsKt.icon(orNew(value, context), icon);
        }

        // getResourceId returns 0 for a literal color such as a hex value, not only for a missing
        // one. Only resource references apply a color here.
        colorResId = typedArray.getResourceId(colorAttr, 0);
        if (colorResId != 0) {
            value = orNew(value, context);
            IconicsDrawableExtensionsKt.setColorInt(value, SkinCompatResources.getColor(context, colorResId));
        }

        int size = typedArray.getDimensionPixelSize(sizeAttr, UNSET_DIMENSION);
        if (size != UNSET_DIMENSION) {
            value = orNew(value, context);
            IconicsDrawableExtensionsKt.setSizePx(value, size);
        }

        // Uniform padding is applied in every mode, not only when usePadding is true.
        int padding = typedArray.getDimensionPixelSize(paddingAttr, UNSET_DIMENSION);
        if (padding != UNSET_DIMENSION) {
            value = orNew(value, context);
            value.setPaddingPx(padding);
        }

        // paddingStart feeds the horizontal icon offset, and paddingEnd feeds the vertical one.
        if (usePadding) {
            int paddingStart = typedArray.getDimensionPixelSize(paddingStartAttr, UNSET_DIMENSION);
            if (paddingStart != UNSET_DIMENSION) {
                value = orNew(value, context);
                value.setIconOffsetXPx(paddingStart);
            }

            int paddingEnd = typedArray.getDimensionPixelSize(paddingEndAttr, UNSET_DIMENSION);
            if (paddingEnd != UNSET_DIMENSION) {
                value = orNew(value, context);
                value.setIconOffsetYPx(paddingEnd);
            }
        }

        // The stroke attributes set the background contour. The contour attributes below set the
        // icon contour.
        strokeResId = typedArray.getResourceId(strokeColorAttr, 0);
        if (strokeResId != 0) {
            value = orNew(value, context);
            IconicsDrawableExtensionsKt.setBackgroundContourColorInt(value, SkinCompatResources.getColor(context, strokeResId));
        }

        int widthStroke = typedArray.getDimensionPixelSize(strokeWidthAttr, UNSET_DIMENSION);
        if (widthStroke != UNSET_DIMENSION) {
            value = orNew(value, context);
            value.setBackgroundContourWidthPx(widthStroke);
        }

        contourResId = typedArray.getResourceId(contourColorAttr, 0);
        if (contourResId != 0) {
            value = orNew(value, context);
            IconicsDrawableExtensionsKt.setContourColorInt(value, SkinCompatResources.getColor(context, contourResId));
        }

        int widthContour = typedArray.getDimensionPixelSize(contourWidthAttr, UNSET_DIMENSION);
        if (widthContour != UNSET_DIMENSION) {
            value = orNew(value, context);
            value.setContourWidthPx(widthContour);
        }

        shadowResId = typedArray.getResourceId(shadowColorAttr, 0);
        if (shadowResId != 0) {
            value = orNew(value, context);
            value.setShadowColorInt(SkinCompatResources.getColor(context, shadowResId));
        }

        int shadowWidth = typedArray.getDimensionPixelSize(shadowRadiusAttr, UNSET_DIMENSION);
        if (shadowWidth != UNSET_DIMENSION) {
            value = orNew(value, context);
            value.setShadowRadiusPx(shadowWidth);
        }

        int sDx = typedArray.getDimensionPixelSize(shadowDxAttr, UNSET_DIMENSION);
        int sDy = typedArray.getDimensionPixelSize(shadowDyAttr, UNSET_DIMENSION);
        int sBlur = typedArray.getDimensionPixelSize(shadowBlurAttr, UNSET_DIMENSION);
        int sTint = typedArray.getColor(shadowTintAttr, UNSET_COLOR);
        // All four values must be present, or none of them is applied. When they are applied, they
        // run after the separate shadow color and radius steps and overwrite them. For example, a
        // shadow radius of 4 px plus a blur of 8 px with dx, dy and tint present ends with radius
        // 8.
        if (sDx != UNSET_DIMENSION && sDy != UNSET_DIMENSION && sBlur != UNSET_DIMENSION && sTint != UNSET_COLOR) {
            value = orNew(value, context);
            value.setShadowDxPx(sDx);
            value.setShadowDyPx(sDy);
            value.setShadowRadiusPx(sBlur);
            value.setShadowColorInt(sTint);
        }
        // animation processors, separated by '|'
        String iconsList = typedArray.getString(iconsAttr);
        if (!TextUtils.isEmpty(iconsList)) {
            // The pipe is escaped because split takes a regex. A bare "|" would match the empty
            // string and split between every character. For example, "a|b" gives ["a", "b"].
            String[] icons = iconsList.split("\\|");
            List<IconicsAnimationProcessor> processors = new ArrayList<>();
            for (String str : icons) {
                IconicsAnimationProcessor processor = Iconics.findProcessor(str);
                // Names for which Iconics.findProcessor returns null are dropped. If none resolve, an empty array
                // is still passed.
                if (processor != null) {
                    processors.add(processor);
                }
            }
            // Comes after every other attribute step. The object returned from processors(...)
            // replaces value and is what the build returns.
            value = orNew(value, context).toAnimatedDrawable().processors(processors.toArray(new IconicsAnimationProcessor[0]));
        }

        // In non-null mode, a new IconicsDrawable is created when nothing was applied.
        return nonNull ? orNew(value, context) : value;
    }
}
