/*
 * Lays out a home-tab title bar with caller-supplied children on the left, an optional flexible
 * right container, and a CommonTitleMsgSearchView of action icons at the end. Styled attributes
 * choose the scene, the weak-network indicator and whether the left side takes the spare width.
 * The addView override routes every other child, including ones inflated from XML, into the left
 * container. The remaining methods forward icons, listeners and lifecycle to the icon row, and
 * onAttachedToWindow sizes the bar to sit below the status bar.
 */
package com.melritec.android.libui.hometab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.melritec.android.libui.R
import com.melritec.android.libui.widget.WeakNetworkLoadingView
import com.melritec.common.kotlin.extends_.dpToPxInt
import com.melritec.common.kotlin.extends_.dpToPx
import com.melritec.common.utils.ViewHelper
import com.melritec.common.utils.AppConfig2
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper

import skin.support.widget.SkinCompatLinearLayout

class HomeTabTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SkinCompatLinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Created in the constructor; the setters here reach its views through its accessors.
     */
    var msgSearchView: CommonTitleMsgSearchView? = null

    private var leftContainer: LinearLayout? = null

    private var rightContainer: LinearLayout? = null

    /**
     * 页面场景
     */
    private var scene: Int = -1

    /**
     * 左侧容器是否按权重占满剩余空间
     */
    private var childMatchParent: Boolean = true

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HomeTabTitleView, defStyleAttr, 0)
        val enableShowWeakNetLoading = typedArray.getBoolean(
            R.styleable.HomeTabTitleView_enableShowWeakLoading,
            false
        )
        // The default of -1 skips the service icon below and maps to an empty quotePositionString.
        scene = typedArray.getInt(R.styleable.HomeTabTitleView_scene, -1)
        childMatchParent = typedArray.getBoolean(R.styleable.HomeTabTitleView_isChildMatchParent, true)
        typedArray.recycle()

        background = null
        orientation = LinearLayout.HORIZONTAL

        leftContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        // With childMatchParent, the left container gets width 0 and weight 1 and takes the spare
        // width; otherwise it wraps its content and the right container takes the spare width, so
        // rightContainer exists only in that case.
        var newParams = LinearLayout.LayoutParams(
            if (childMatchParent) 0 else LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (childMatchParent) {
            newParams.weight = 1f
        }
        newParams.gravity = Gravity.CENTER_VERTICAL
        addView(leftContainer, newParams)
        if (!childMatchParent) {
            rightContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            newParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
            newParams.gravity = Gravity.CENTER_VERTICAL
            addView(rightContainer, newParams)
        }

        msgSearchView = CommonTitleMsgSearchView(context)
        if (enableShowWeakNetLoading) {
            WeakNetworkLoadingView(context).let {
                val padding = 5.dpToPxInt()
                // Reads the scene already set from attributes, so scene 2 gives "feed".
                it.scene = quotePositionString
                it.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                // Index 0 puts the 30x30 dp indicator, with 5 dp padding, ahead of the inflated
                // icons.
                msgSearchView?.addView(
                    it,
                    0,
                    LinearLayout.LayoutParams(
                        30.dpToPxInt(),
                        30.dpToPxInt()
                    )
                )
            }
        }

        if (scene >= 0) {
            msgSearchView?.setVisibleServiceIcon(scene)
        }
        newParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        newParams.gravity = Gravity.CENTER_VERTICAL
        addView(msgSearchView, newParams)
        // The new home style forces the night icon set and tints the service icon.
        if (AppConfig2.ConfigFlags.isNewHomeStyle()) {
            setForceWhite(true)
            ViewHelper.applyTint(msgSearchView?.extServiceImageView)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == null) return
        when (child) {
            // Only the containers themselves are added directly. Any other child, including XML
            // children that LinearLayout inflation adds through this method, goes into
            // leftContainer, and a null child is dropped.
            leftContainer, msgSearchView, rightContainer -> {
                super.addView(child, index, params)
            }

            else -> {
                leftContainer?.addView(child, index, params)
            }
        }
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        msgSearchView?.bindLifecycle(lifecycleOwner)
    }

    fun getLinearLayout(): LinearLayout? {
        return leftContainer
    }

    /**
     * Only swaps the reference used for routing later children; the given layout is not added to
     * this view, and the old one stays in place.
     */
    fun setLinearLayout(layout: LinearLayout?) {
        leftContainer = layout
    }

    fun refreshScreenIcon() {
        msgSearchView?.updateScreenIconVisibility()
    }

    fun setAddButton(visibility: Int, listener: OnClickListener?) {
        val view = msgSearchView?.addImageView
        view?.visibility = visibility
        view?.setOnClickListener(listener)
    }

    fun setAuthenticatorButton(visibility: Int, listener: OnClickListener?) {
        msgSearchView?.authenticatorImageView?.let {
            it.visibility = visibility
            it.setOnClickListener(listener)
        }
    }

    /**
     * 获取当前页面场景字符串
     * @return String
     */
    private val quotePositionString: String
        get() {
            // Scene numbers map to names: 0 home, 1 market, 2 feed, 3 portfolio, 4 mine; any other
            // value, including the default -1, gives an empty string.
            return when (scene) {
                1 -> "market"
                2 -> "feed"
                4 -> "mine"
                3 -> "portfolio"
                0 -> "home"
                else -> ""
            }
        }

    fun unregisterListeners() {
        msgSearchView?.unregisterListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //获取状态栏高度
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(context)
        // Top padding equal to the status bar height pushes the content below the status bar.
        setPadding(0, statusBarHeight, 0, 0)
        // Only the 56 or 45 is converted from dp; for example, a 72 px status bar at density 3
        // with the old style gives 72 + 135 = 207 px. layoutParams must already be set, as it is
        // once a parent has added this view.
        layoutParams.height = statusBarHeight + (if (AppConfig2.ConfigFlags.isNewHomeStyle()) 56 else 45)
            .dpToPx().toInt()
    }

    fun setForceWhite(forceWhite: Boolean) {
        // true selects the night drawables for search, message and scan; the service icon is left
        // unchanged.
        if (forceWhite) {
            msgSearchView?.searchImageView?.setImageResource(R.mipmap.market_tab_title_search_night)
            msgSearchView?.msgImageView?.setImageResource(R.mipmap.common_msg_center_night)
            msgSearchView?.scanImageView?.setImageResource(R.mipmap.common_tab_title_scan_night)
        } else {
            msgSearchView?.searchImageView?.setImageResource(R.mipmap.market_tab_title_search)
            msgSearchView?.msgImageView?.setImageResource(R.mipmap.common_msg_center)
            msgSearchView?.scanImageView?.setImageResource(R.mipmap.common_tab_title_scan)
        }
    }

    fun getExtImage(): ImageView? {
        return msgSearchView?.extImageView
    }

    fun setScanClickListener(onClickListener: OnClickListener) {
        msgSearchView?.scanImageView?.setOnClickListener(onClickListener)
    }

    /**
     * Logs which part is missing; the visibility is applied only when both the row and its scan
     * view exist.
     */
    fun setScanVisible(visible: Int) {
        if (msgSearchView == null) {
            LogUtils.log("ScanVisible1","null")
        }
        if (msgSearchView?.scanImageView==null){
            LogUtils.log("ScanVisible2","null")
        }
        msgSearchView?.scanImageView?.visibility = visible
    }

    fun setSearchVisible(visible: Int) {
        msgSearchView?.searchImageView?.visibility = visible
    }
}
