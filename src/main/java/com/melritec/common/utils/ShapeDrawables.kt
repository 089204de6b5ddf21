/*
 * Builds Android drawables in code: flat or gradient rounded rectangles with optional borders,
 * state lists, level lists, fixed-size colour blocks and triangular arrows. Most factories resolve
 * colour and drawable resource ids through SkinCompatResources with AppContext.context(), so the
 * colours come from the skin active at the time of the call. A few use ContextCompat or
 * AppContext.resources() directly and ignore the skin. The colours are stored as resolved ints, so
 * a drawable built before a skin switch keeps its old colours until it is built again. The
 * state-list factories add their specific states before a catch-all empty state, because
 * StateListDrawable picks the first entry that matches.
 */
package com.melritec.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.AppContext
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.extends_.setSize
import com.melritec.common.kotlin.extends_.setupPaint
import com.melritec.common.kotlin.extends_.withCanvas
import com.melritec.core.uitls.AlphaColorUtils
import skin.support.content.res.SkinCompatResources

/**
 * 创建Drawable
 */
@Deprecated("this class do not support auto theme, pls use xml instead")
object ShapeDrawables {
    /**
     * state for drawable
     */
    enum class ViewState(val mRes: Int) {
        /**
         * mRes holds a framework state attribute, used as the only item of a state set; for
         * example, PRESS makes an entry match only while the view is pressed.
         */
        SELECT(android.R.attr.state_selected),
        CHECK(android.R.attr.state_checked),
        PRESS(android.R.attr.state_pressed),
        ENABLE(android.R.attr.state_enabled),
    }

    /**
     * 开始箭头
     */
    const val ARROW_START = "arrow_start"

    /**
     * 中间箭头
     */
    const val ARROW_CENTER = "arrow_center"

    /**
     * 结尾箭头
     */
    const val ARROW_END = "arrow_end"

    /**
     * 向下开始箭头
     */
    const val ARROW_BOTTOM_START = "arrow_bottom_start"

    /**
     * 向下中间箭头
     */
    const val ARROW_BOTTOM_CENTER = "arrow_bottom_center"

    /**
     * 向下结尾箭头
     */
    const val ARROW_BOTTOM_END = "arrow_bottom_end"

    /**
     * 指向左边的箭头
     */
    const val ARROW_LEFT_CENTER = "arrow_left_center"




    /**
     * Looks up both drawables with the given context rather than AppContext. The enable drawable
     * shows while the view has the chosen state, and the disable drawable shows otherwise; a
     * StateListDrawable is always returned.
     */
    fun createResStateDrawable(
        context: Context,
        @DrawableRes disableDrawableRes: Int,
        @DrawableRes enableDrawableRes: Int,
        state: ViewState = ViewState.ENABLE
    ): Drawable? {
        val drawable = StateListDrawable()
        val disableDrawable =
            SkinCompatResources.getDrawable(context, disableDrawableRes)
        val enableDrawable = SkinCompatResources.getDrawable(context, enableDrawableRes)
        // The empty state set matches every view state, so it must be added last; added first, it
        // would hide the state entry.
        drawable.addState(intArrayOf(state.mRes), enableDrawable)
        drawable.addState(intArrayOf(), disableDrawable)
        return drawable
    }

    /**
     * 返回点击事件改变颜色的Drawable
     * @see    alpha Alpha in [0.0, 1.0]
     * @param radius 圆角大小
     * @param alpha 点击时的透明度
     * @param state  Drawable的状态
     * @return   返回Drawable
     */
    fun createStateDrawable(
        @ColorRes disableColorRes: Int,
        radius: Float = 0f,
        alpha: Float = 1f,
        vararg state: ViewState = arrayOf(ViewState.ENABLE)
    ): Drawable? {
        val drawable = StateListDrawable()
        val disableColor =
            SkinCompatResources.getColor(AppContext.context(), disableColorRes)
        val disableAlphaColor = AlphaColorUtils.alphaColor(disableColor, alpha)
        // Two equal colours make the TOP_BOTTOM gradient draw as a flat fill, which is how these
        // factories get a solid colour through the colors array.
        val colors1 = intArrayOf(disableColor, disableColor)
        val drawableNor = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1)
        val colors2 = intArrayOf(disableAlphaColor, disableAlphaColor)
        val drawableAlpha = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2)
        drawableNor.cornerRadius = radius
        drawableAlpha.cornerRadius = radius
        // Each listed state gets its own one-attribute entry, so the entries work as OR: with
        // SELECT and PRESS, either state alone shows drawableAlpha. All entries share one drawable
        // instance.
        for (i in 0 until state.size) {
            drawable.addState(intArrayOf(state[i].mRes), drawableAlpha)
        }
        drawable.addState(intArrayOf(), drawableNor)
        return drawable
    }

    /**
     * 返回点击事件改变颜色的Drawable
     * @param disableColorRes 默认显示的颜色
     * @param enableColorRes  点击后显示的颜色
     * @param radius 圆角大小
     * @param state   设置显示的Drawable状态 @see {@link ViewState}
     * @return 返回Drawable
     */
    fun createSkinStateDrawable(
        @ColorRes disableColorRes: Int,
        @ColorRes enableColorRes: Int,
        radius: Float = 0F,
        vararg state: ViewState = arrayOf(ViewState.ENABLE)
    ): Drawable? {
        // Same layout as createStateDrawable, but the state colour comes from a second resource
        // instead of an alpha change; drawableAlpha here holds enableColor.
        val drawable = StateListDrawable()
        val disableColor =
            SkinCompatResources.getColor(AppContext.context(), disableColorRes)
        val enableColor =
            SkinCompatResources.getColor(AppContext.context(), enableColorRes)
        val colors1 = intArrayOf(disableColor, disableColor)
        val drawableNor = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1)
        val colors2 = intArrayOf(enableColor, enableColor)
        val drawableAlpha = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2)
        drawableNor.cornerRadius = radius
        drawableAlpha.cornerRadius = radius
        for (i in 0 until state.size) {
            drawable.addState(intArrayOf(state[i].mRes), drawableAlpha)
        }
        drawable.addState(intArrayOf(), drawableNor)
        return drawable
    }


    fun createSkinStrokedDrawable(
        @ColorRes colorRes: Int = android.R.color.transparent,
        radius: Float = 0f,
        @ColorRes strokeColorRes: Int = 0,
        strokeWidth: Float = 1f
    ): Drawable {
        // The fill defaults to transparent, and a strokeColorRes of 0 means no border is set.
        val color = SkinCompatResources.getColor(
            AppContext.context(),
            colorRes
        )
        val colors = intArrayOf(color, color)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = radius
        gradientDrawable.colors = colors
        if (strokeColorRes != 0)
            // strokeWidth.toInt() truncates, so 1.9f gives a 1 px border and any value below 1f
            // gives 0.
            gradientDrawable.setStroke(
                strokeWidth.toInt(),
                SkinCompatResources.getColor(
                    AppContext.context(),
                    strokeColorRes
                )
            )
        return gradientDrawable
    }


    fun createSkinCornerDrawable(
        @ColorRes colorRes: Int,
        radius: FloatArray
    ): Drawable {
        val color = SkinCompatResources.getColor(
            AppContext.context(),
            colorRes
        )
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // 4个值时每个角的x、y半径相同，展开为8个值
        val cornerRadius =
            if (radius.size == 4) FloatArray(8) { radius[it / 2] }
            else radius

        // Worked example: radius [4, 8, 12, 16] becomes [4, 4, 8, 8, 12, 12, 16, 16], since index
        // it / 2 repeats each value; an array of any other length is passed through as given.
        gradientDrawable.cornerRadii = cornerRadius
        gradientDrawable.colors = intArrayOf(color, color)
        return gradientDrawable
    }

    /**
     * 创建单色的Stroked Drawable
     * @see   colorRes
     * @param radius 圆角大小
     * @param strokeColorRes  边框颜色
     * @param strokeWidth  边框宽度
     */
    fun createStrokedDrawable(
        @ColorRes colorRes: Int = android.R.color.transparent,
        radius: Float = 0f,
        @ColorRes strokeColorRes: Int = 0,
        strokeWidth: Float = 1f
    ): Drawable {
        // The fill is resolved with ContextCompat.getColor, while the stroke below goes through
        // SkinCompatResources.getColor.
        val color = ContextCompat.getColor(
            AppContext.context(),
            colorRes
        )
        val colors = intArrayOf(color, color)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = radius
        gradientDrawable.colors = colors
        if (strokeColorRes != 0)
            gradientDrawable.setStroke(
                strokeWidth.toInt(),
                SkinCompatResources.getColor(
                    AppContext.context(),
                    strokeColorRes
                )
            )
        return gradientDrawable
    }



    /**
     * 创建渐变的Drawable
     *
     * @param colors 颜色列表
     * @param radius 圆角半径
     * @param orientation 渐变排列的方向
     */
    fun createGradientDrawable(
        colors: IntArray,
        radius: FloatArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ): Drawable {
        // colors holds colour resource ids, which are resolved through the skin in order; three
        // ids give a three-stop gradient along orientation.
        val gradientColors = IntArray(colors.size) {
            SkinCompatResources.getColor(
                AppContext.context(),
                colors[it]
            )
        }
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = orientation
        // A null radius leaves square corners; otherwise the array follows the eight-value corner
        // layout described at createSkinGradientDrawable.
        if (radius != null)
            gradientDrawable.cornerRadii = radius
        gradientDrawable.colors = gradientColors
        return gradientDrawable
    }

    /**
     * 创建单色的Stroked Drawable
     * @see   color
     * @param radius 圆角大小
     * @param strokeColor  边框颜色
     * @param strokeWidth  边框宽度
     */
    fun createResolvedStrokedDrawable(
        @ColorInt color: Int = 0,
        radius: Float = 0f,
        @ColorInt strokeColor: Int = 0,
        strokeWidth: Float = 1f
    ): Drawable {
        // Takes ready ARGB ints with no lookup. The default color 0 is fully transparent, and a
        // strokeColor of 0 skips the border entirely.
        val colors = intArrayOf(color, color)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = radius
        gradientDrawable.colors = colors
        if (strokeColor != 0)
            gradientDrawable.setStroke(strokeWidth.toInt(), strokeColor)
        return gradientDrawable
    }

    /**
     * @param color 颜色
     * @param height 高度
     * @param width 宽度
     */
    fun createSizedColorDrawable(
        @ColorRes color: Int,
        height: Float,
        width: Float = -1f
    ): Drawable {
        // The default width of -1f becomes an intrinsic width of -1, which Android reads as "no
        // intrinsic width", so the drawable takes the width of its bounds while its height is
        // fixed.
        return SizedColorDrawable(
            height,
            width,
            SkinCompatResources.getColor(AppContext.context(), color)
        )
    }

    /**
     * 根据两个颜色值 创建渐变Drawable
     * @param colorStart 开始颜色
     * @param colorEnd 结束颜色
     * @param radius 圆角矩形 8个参数的数组
     *  radius[0] radius[1] = 左上角
     *  radius[2] radius[3] = 右上角
     *  radius[4] radius[5] = 右下角
     *  radius[6] radius[7] = 左下角
     *@param orientation 开始颜色和结束颜色的渐变方向
     */
    fun createSkinGradientDrawable(
        @ColorRes colorStart: Int,
        @ColorRes colorEnd: Int,
        radius: FloatArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ): Drawable {
        val colorRStart =
            SkinCompatResources.getColor(
                AppContext.context(),
                colorStart
            )
        val colorREnd =
            SkinCompatResources.getColor(AppContext.context(), colorEnd)
        // Builds a two-stop linear gradient from colorStart to colorEnd, with both colours
        // resolved through the skin.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = orientation
        if (radius != null)
            gradientDrawable.cornerRadii = radius
        gradientDrawable.colors = intArrayOf(colorRStart, colorREnd)
        return gradientDrawable
    }

    fun createLevelListFromResources(@DrawableRes vararg drawableRes: Int): LevelListDrawable {
        // Levels start at 1: drawableRes[0] shows at level 1 and drawableRes[1] at level 2. Level
        // 0, the starting level, and any level above the count match no entry and draw nothing.
        val listDrawable = LevelListDrawable()
        for (i in 1..drawableRes.size) {
            listDrawable.addLevel(
                i,
                i,
                SkinCompatResources.getDrawable(
                    AppContext.context(),
                    drawableRes[i - 1]
                )
            )
        }
        return listDrawable
    }

    fun createLevelListFromDrawables(vararg drawable: Drawable): LevelListDrawable {
        val listDrawable = LevelListDrawable()
        // Uses the same 1-based level mapping as above, but adds the given drawable instances
        // directly.
        for (i in 1..drawable.size) {
            listDrawable.addLevel(i, i, drawable[i - 1])
        }
        return listDrawable
    }


    /**
     * 创建单色的Stroked Drawable
     * @see   colorRes
     * @param radius 圆角大小
     * @param strokeColorRes  边框颜色
     * @param strokeWidth  边框宽度
     */
    @SuppressLint("ResourceAsColor")
    fun createResStrokedDrawable(
        @ColorRes colorRes: Int = android.R.color.transparent,
        radius: Float = 0f,
        @ColorRes strokeColorRes: Int = 0,
        strokeWidth: Float = 1f
    ): Drawable {
        // Reads both colours straight from AppContext.resources(), bypassing the skin; the
        // @SuppressLint hides the lint check on passing a colour resource here.
        val color = AppContext.resources().getColor(
            colorRes
        )
        val colors = intArrayOf(color, color)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = radius
        gradientDrawable.colors = colors
        if (strokeColorRes != 0)
            gradientDrawable.setStroke(
                strokeWidth.toInt(),
                AppContext.resources().getColor(
                    strokeColorRes
                )
            )
        return gradientDrawable
    }

    fun createResCornerDrawable(
        @ColorRes colorRes: Int,
        radius: FloatArray
    ): Drawable {
        // Unlike createSkinCornerDrawable, radius is used as given with no 4-to-8 expansion, and
        // the colour does not follow the skin.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = radius
        gradientDrawable.colors = AppContext.resources().getColor(colorRes).let { intArrayOf(it, it) }
        return gradientDrawable
    }

    /**
     * 创建箭头Drawable
     * @param rectangleWidth 宽
     * @param rectangleHeight 高
     * @param rectangleLocation 箭头位置     如 设置向下开始箭头 [.ARROW_BOTTOM_START] 默认开始箭头[.ARROW_START]
     * @param color 背景色
     */
    fun createArrowDrawable(
        rectangleWidth: Float = DimensionHelper.dp(2),
        rectangleHeight: Float = DimensionHelper.dp(2),
        rectangleLocation: String = ARROW_START,
        @ColorRes color: Int,
        radius: Float = 0f
    ): Drawable {
        // color is a colour resource id that is handed on to the arrow's paint; the drawable is
        // then sized to rectangleWidth by rectangleHeight through the setSize extension.
        val drawable =
            ArrowDrawable(
                rectangleWidth,
                rectangleHeight,
                rectangleLocation,
                color,
                radius
            )
        drawable.setSize(rectangleWidth, rectangleHeight)
        return drawable
    }


    /**
     * 绘制箭头
     * @param rectangleWidth 宽
     * @param rectangleHeight 高
     * @param rectangleLocation 箭头位置     如 设置向下开始箭头 [.ARROW_BOTTOM_START] 默认开始箭头[.ARROW_START]
     * @param color 背景色
     */
    class ArrowDrawable(
        val rectangleWidth: Float = DimensionHelper.dp(10),
        val rectangleHeight: Float = DimensionHelper.dp(10),
        val rectangleLocation: String = ARROW_START,
        @ColorRes color: Int,
        radius: Float
    ) : ColorDrawable() {

        /**
         * CornerPathEffect rounds the triangle's corners by radius; a radius of 0 skips the effect
         * and leaves sharp corners.
         */
        private val paint = Paint().setupPaint(frameColor = color).apply {
            if (radius != 0f)
                pathEffect = CornerPathEffect(radius)
        }


        private val path = Path()

        init {
            // The START, CENTER and END variants build the same path, and so do the three BOTTOM
            // variants. Only the pointing direction differs. ARROW_LEFT_CENTER points left. Any
            // other string matches no branch and leaves the path empty, so nothing is drawn.
            if (rectangleLocation == ARROW_START || rectangleLocation == ARROW_CENTER || rectangleLocation == ARROW_END) {
                path.apply {
                    // With width 10 and height 6, the path runs (0,6) → (10,6) → (5,0) and then
                    // closes, making a triangle that points up.
                    moveTo(0f, rectangleHeight)
                    rLineTo(rectangleWidth, 0f)
                    rLineTo(-rectangleWidth / 2f, -rectangleHeight)
                }
            } else if (rectangleLocation == ARROW_BOTTOM_START || rectangleLocation == ARROW_BOTTOM_CENTER || rectangleLocation == ARROW_BOTTOM_END) {
                path.apply {
                    // With the same sizes, the path runs (0,0) → (10,0) → (5,6), making a triangle
                    // that points down.
                    moveTo(0f, 0f)
                    rLineTo(rectangleWidth, 0f)
                    rLineTo(-rectangleWidth / 2f, rectangleHeight)
                }
            } else if (rectangleLocation == ARROW_LEFT_CENTER) {
                path.apply {
                    // Leftward triangle: base on the right edge, apex at the left centre.
                    moveTo(rectangleWidth, 0f)
                    // With width 10 and height 6, the path goes from (10,0) down to (10,6) and
                    // then to the apex at (0,3).
                    rLineTo(0f, rectangleHeight)
                    rLineTo(-rectangleWidth, -rectangleHeight / 2f)
                }
            }
            // close() adds the third edge back to the start point; on an empty path it has no
            // effect.
            path.close()
        }


        /**
         * super.draw paints ColorDrawable's own colour first (this class uses the no-arg
         * constructor), then the triangle is drawn on top with paint inside the withCanvas block.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            canvas.withCanvas {
                drawPath(path, paint)
            }
        }
    }


    /**
     * Reports height and width as its intrinsic size, truncated to int (12.7f gives 12), and fills
     * whatever bounds it is given with the single colour.
     */
    open class SizedColorDrawable(
        val height: Float,
        val width: Float,
        color: Int
    ) :
        ColorDrawable(color) {

        override fun getIntrinsicHeight() = height.toInt()

        override fun getIntrinsicWidth() = width.toInt()
    }

    /**
     * 创建不同状态的Drawable
     * @param disableDrawable        默认状态的Drawable
     * @param enableDrawable         选中状态的Drawable
     * @param state                  设置显示的Drawable状态 @see {@link ViewState}
     */
    fun createDrawableStateDrawable(
        disableDrawable: Drawable?,
        enableDrawable: Drawable?,
        state: ViewState = ViewState.ENABLE
    ): Drawable {
        // Uses the same order rule as createResStateDrawable, but for drawables the caller has
        // already built.
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(state.mRes), enableDrawable)
        drawable.addState(intArrayOf(), disableDrawable)
        return drawable
    }

    /**
     * A rounded rectangle filled with a colour resource (0 for none: transparent) and, when
     * strokeColorRes is not 0, a border of strokeWidth px.
     */
    fun createColorStrokedDrawable(
        @ColorRes colorRes: Int,
        radius: Float,
        @ColorRes strokeColorRes: Int = 0,
        strokeWidth: Float = 1f
    ): Drawable = createSkinStrokedDrawable(
        if (colorRes == 0) android.R.color.transparent else colorRes, radius, strokeColorRes, strokeWidth
    )

    /** A rounded rectangle of the skin colour with corner radii in whole px (4 values, or 8: x/y per corner). */
    fun createSkinCornerDrawable(@ColorRes colorRes: Int, vararg radii: Int): Drawable =
        createSkinCornerDrawable(colorRes, FloatArray(radii.size) { radii[it].toFloat() })

    /** A rounded rectangle filled with the colour of colorRes; radius holds the 8 corner radii in px. */
    fun createRoundRect(@ColorRes colorRes: Int, radius: FloatArray): Drawable {
        // Sets one solid colour with setColor instead of the two-colour array; the colour is
        // resolved with ContextCompat and AppContext.getContext(), so the skin does not apply.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = radius
        gradientDrawable.setColor(androidx.core.content.ContextCompat.getColor(app.AppContext.getContext(), colorRes))
        return gradientDrawable
    }

    /** A rectangle of the colour of colorRes with all corners rounded by radius px. */
    fun createRoundRectDrawable(@ColorRes colorRes: Int, radius: Int): Drawable =
        createRoundRect(colorRes, FloatArray(8) { radius.toFloat() })
}
