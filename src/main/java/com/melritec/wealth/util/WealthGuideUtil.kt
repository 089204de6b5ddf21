/*
 * Shows one-time onboarding guides for the wealth screens and plays a horizontal scroll hint. Each
 * public show method unwraps the view's context to an Activity and runs canShowGuide, which checks
 * for a live Activity, an unrecorded key, no guide on screen and, for the demo guide, a resumed
 * account service. It also checks the guide manager's isShown flag for the key, records the key
 * and builds a component. A delayed step then claims the shared guideShowing flag, builds and
 * shows the guide, and wires the component's dismiss to close it. On dismiss, the state listener
 * calls back into removeGuide, which releases the flag.
 */
package com.melritec.wealth.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import app.AppContext
import event.MenuIconRefreshEvent
import com.melritec.android.libui.guideview.GuideBuilder
import com.melritec.android.libui.guideview.GuideHelper
import com.melritec.android.libui.guideview.GuideItem
import com.melritec.android.libui.guideview.GuideUtils
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.core.uitls.LogUtils
import com.melritec.wealth.R
import com.melritec.wealth.service.ScrollHintState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * HK wealth module GuideView utilities.
 */
object WealthGuideUtil {

    private const val TAG = "WealthGuideUtil_HK"

    /**
     * Keys recorded in this process, never removed here. A key is added before the delayed step
     * runs, so if that step finds another guide showing, the guide is not attempted again.
     */
    private val shownGuideKeys = mutableSetOf<String>()
    /**
     * Listeners keyed by guide key; removeGuide and removeLayoutListener drop entries, and
     * notifyLayoutListeners replays them.
     */
    private val layoutListeners = mutableMapOf<String, ViewTreeObserver.OnGlobalLayoutListener>()

    /**
     * Single flag shared by every guide type, so at most one of these guides is on screen. It is
     * set in each show step and cleared in removeGuide.
     */
    private var guideShowing: AtomicBoolean = AtomicBoolean(false)

    /** Check if any wealth module guide is currently showing. */
    fun isGuideShowing(): Boolean = guideShowing.get()

    /** Entry guides are allowed when no guide is showing, or when neither the demo nor the main/sub guide is flagged by the guide manager. */
    fun isEntryGuideAllowed(): Boolean {
        if (!isGuideShowing()) return true
        val demoGuide = GuideHelper.instance.manager().isShown("demo_account_entry")
        val mainSubGuide = GuideHelper.instance.manager().isShown("fortune_function_entry_main_subaccount")
        return !demoGuide && !mainSubGuide
    }

    /**
     * Calls onGlobalLayout on every stored listener directly, outside any ViewTreeObserver
     * dispatch; with no entries it does nothing.
     */
    fun notifyLayoutListeners() {
        if (layoutListeners.isNotEmpty()) {
            for (listener in layoutListeners.values) {
                listener?.onGlobalLayout()
            }
        }
    }

    fun removeLayoutListener(guideKey: String) {
        layoutListeners.remove(guideKey)
    }

    /**
     * Reads the guide manager's isShown flag for the option chance key; showOptionChanceGuide
     * continues only when this is true.
     */
    fun isOptionChanceGuideShown(): Boolean = GuideHelper.instance.manager().isShown(getOptionChanceGuideKey())

    fun getOptionChanceGuideKey(): String = "position_opportunity"

    fun showOptionChanceGuide(view: View) {
        run {
            // Unwraps a MutableContextWrapper to its base context, so the Activity check in
            // canShowGuide and the cast in the step see the real Activity; a null context returns
            // early.
            val context = view.context?.let { ctx -> if (ctx is MutableContextWrapper) ctx.baseContext else ctx } ?: return
            val guideKey = getOptionChanceGuideKey()
            // A false manager flag is logged and ends the call before any key is recorded.
            if (!isOptionChanceGuideShown()) {
                LogUtils.d(TAG, "   option chance guide view has already shown.")
                return
            }
            if (!canShowGuide(context, guideKey, false)) return

            // Recorded before the delayed step, so a second call within the delay is rejected by
            // canShowGuide.
            shownGuideKeys.add(guideKey)
            // Title and content are read from the application context rather than the Activity.
            val title = AppContext.get().getString(R.string.wealth_option_chance_guide_view_title)
            val content = AppContext.get().getString(R.string.wealth_option_chance_guide_view_content)
            val component = OptionChanceGuideComponent(title, content).apply {
                setShape(4)
                setMargin(DimensionHelper.dpToPx(1).toInt())
                setAlignment(0)
            }
            val builder = GuideBuilder()
            // Runs 300 ms later on the view's queue; the step re-checks guideShowing because
            // another guide may have started in the meantime.
            view.postDelayed({
                showOptionChanceGuideStep(builder, view, component, context, guideKey)
            }, 300)
        }
    }

    private fun showOptionChanceGuideStep(
        guideBuilder: GuideBuilder, targetView: View,
        component: OptionChanceGuideComponent, context: Context, guideKey: String
    ) {
        // Claims the shared flag before building, so any other show step that runs next finds a
        // guide showing and does nothing.
        if (!isGuideShowing()) {
            setGuideShowing(true)
            guideBuilder.setTargetView(targetView)
                .setDuration(150)
                .setLayout(0)
                .setDismissOnTouch(true)
                .setHorizontalPadding(20)
                .setStrokeWidth(DimensionHelper.dpToPx(1).toInt())
                .addComponent(component)
            guideBuilder.setStateListener(OptionChanceGuideDismissListener(guideKey))
            // The cast holds because canShowGuide already required the context to be an Activity.
            val activity = context as Activity
            val guide = guideBuilder.build()
            guide.show(activity)
            // Closing from the component dismisses this guide item; the state listener then clears
            // the flag and the manager entry without a refresh event.
            component.setOnDismiss { closeOptionChanceGuide(guide) }
        }
    }

    /**
     * Plays a one-time scroll hint animation on [scrollView]; [onScrollEnd] runs when the animation ends.
     */
    fun playScrollHint(scrollView: HorizontalScrollView?, onScrollEnd: (() -> Unit)? = null) {
        // Skipped once ScrollHintState reports the hint as shown, or while the account service is
        // not resumed.
        if (ScrollHintState.isScrollHintShown()) return
        if (!(RouteTable.router.accountService().route().get() as AccountService).isResumed()) return

        // The flag is set before posting, so a null scrollView still uses up the one-time hint.
        ScrollHintState.setScrollHintShown(true)
        scrollView?.post { startScrollAnimation(scrollView, onScrollEnd) }
    }

    fun showOptionExtendGuide(view: View) {
        run {
            val context = view.context.let { ctx -> if (ctx is MutableContextWrapper) ctx.baseContext else ctx }
            val activity = context as? Activity ?: return
            val guideKey = "fortune_function_option_extend_trade"
            // Here canShowGuide runs before the manager flag check, the reverse of the option
            // chance order; both must pass.
            if (!canShowGuide(context, guideKey, false)) return
            if (!GuideHelper.instance.manager().isShown(guideKey)) return

            shownGuideKeys.add(guideKey)
            val title = context.getString(R.string.wealth_guide_option_trade_extend_title)
            val content = context.getString(R.string.wealth_guide_option_trade_extend_content)
            val component = OptionExtendGuideComponent(title, content).apply {
                setAlignment(1)
                setShape(4)
                setMargin(8)
            }
            val builder = GuideBuilder()
            // Same delayed pattern as the option chance guide, but with a 200 ms delay.
            view.postDelayed({
                showOptionExtendGuideStep(builder, view, component, activity, guideKey)
            }, 200)
        }
    }

    private fun showOptionExtendGuideStep(
        guideBuilder: GuideBuilder, targetView: View,
        component: OptionExtendGuideComponent, activity: Activity, guideKey: String
    ) {
        if (!isGuideShowing()) {
            setGuideShowing(true)
            // setLayout takes the component's layoutId here, whereas the option chance step passes
            // 0.
            guideBuilder.setTargetView(targetView)
                .setDuration(150)
                .setLayout(component.layoutId)
                .setDismissOnTouch(true)
            guideBuilder.addComponent(component)
            guideBuilder.setStateListener(OptionExtendGuideDismissListener(guideKey))
            val guide = guideBuilder.build()
            guide.show(activity)
            // Closing from the component also opens the option trade page through
            // closeOptionExtendGuide.
            component.setOnDismiss { closeOptionExtendGuide(guide) }
        }
    }

    /**
     * Show demo account entry guide.
     * Only shown once.
     */
    fun showDemoAccountGuide(view: View) {
        run {
            val context = view.context.let { ctx -> if (ctx is MutableContextWrapper) ctx.baseContext else ctx }
            val activity = context as? Activity ?: return
            val guideKey = "demo_account_entry"
            // The only guide that passes waitForResume = true, so it also needs the account
            // service to report resumed.
            if (!canShowGuide(context, guideKey, true)) return
            if (!GuideHelper.instance.manager().isShown(guideKey)) return

            shownGuideKeys.add(guideKey)
            val title = context.getString(R.string.wealth_demo_account_guide)
            val component = GuideComponent(title, "").apply {
                setAlignment(0)
                setShape(4)
            }
            val builder = GuideBuilder()
            view.postDelayed({
                showDemoAccountGuideStep(builder, view, component, activity, guideKey)
            }, 200)
        }
    }

    private fun showDemoAccountGuideStep(
        guideBuilder: GuideBuilder, targetView: View,
        component: GuideComponent, activity: Activity, guideKey: String
    ) {
        if (!isGuideShowing()) {
            setGuideShowing(true)
            guideBuilder.setTargetView(targetView)
                .setDuration(150)
                .setHorizontalPadding(DimensionHelper.dpToPx(40).toInt())
                .setVerticalPadding(DimensionHelper.dpToPx(5).toInt())
                .setLayout(component.layoutId)
                .setDismissOnTouch(true)
            guideBuilder.addComponent(component)
            // GuideDismissListener calls dismissGuide, so dismissing this guide posts
            // MenuIconRefreshEvent.
            guideBuilder.setStateListener(GuideDismissListener(guideKey))
            val guide = guideBuilder.build()
            guide.show(activity)
            component.setOnDismiss { closeDemoGuide(guide) }
        }
    }


    /**
     * Show main/sub account guide.
     */
    fun showMainSubGuide(view: View) {
        run {
            val context = view.context.let { ctx -> if (ctx is MutableContextWrapper) ctx.baseContext else ctx }
            val activity = context as? Activity ?: return
            val guideKey = "fortune_function_entry_main_subaccount"
            if (!canShowGuide(context, guideKey, false)) return
            if (!GuideHelper.instance.manager().isShown(guideKey)) return

            shownGuideKeys.add(guideKey)
            val title = context.getString(R.string.wealth_main_sub_guide)
            val component = MainSubGuideComponent(title).apply {
                setAlignment(1)
                setShape(4)
            }

            val builder = GuideBuilder()
            view.postDelayed({
                showMainSubGuideStep(builder, view, component, activity, guideKey)
            }, 200)
        }
    }

    private fun showMainSubGuideStep(
        guideBuilder: GuideBuilder, targetView: View,
        component: MainSubGuideComponent, activity: Activity, guideKey: String
    ) {
        if (!isGuideShowing()) {
            setGuideShowing(true)
            guideBuilder.setTargetView(targetView)
                .setDuration(150)
                .setLayout(component.layoutId)
                .setDismissOnTouch(true)
            guideBuilder.addComponent(component)
            guideBuilder.setStateListener(MainSubGuideDismissListener(guideKey))
            val guide = guideBuilder.build()
            guide.show(activity)
            component.setOnDismiss { closeMainSubGuide(guide) }
        }
    }

    // Internal helpers

    private fun canShowGuide(context: Context, guideKey: String, waitForResume: Boolean = false): Boolean {
        // The account service's resumed state is queried only when waitForResume is true;
        // otherwise this check counts as passed.
        val isResumed = if (waitForResume) {
            (RouteTable.router.accountService().route().get() as AccountService).isResumed()
        } else true
        // Needs a live Activity, a key not yet in shownGuideKeys, and no other guide showing.
        return isResumed && context is Activity && !context.isDestroyed &&
            guideKey !in shownGuideKeys && !isGuideShowing()
    }

    private fun startScrollAnimation(scrollView: HorizontalScrollView, onScrollEnd: (() -> Unit)?) {
        // Jumps toward the right end first; HorizontalScrollView clamps the offset to its scroll
        // range, so measuredWidth means as far right as it can go.
        scrollView.scrollTo(scrollView.measuredWidth, 0)
        // Holds that position for 600 ms before scrolling back.
        scrollView.postDelayed({ animateScrollBack(scrollView, onScrollEnd) }, 600)
    }

    private fun animateScrollBack(scrollView: HorizontalScrollView, onScrollEnd: (() -> Unit)?) {
        // The end listener is created inside apply, before the animator is assigned, so it
        // receives a holder whose element is filled in afterwards.
        val animatorRef = Ref.ObjectRef<ValueAnimator?>()
        // Runs linearly from measuredWidth down to 0 over 400 ms; for a width of 1080 px the value
        // is 540 at 200 ms.
        animatorRef.element = ValueAnimator.ofInt(scrollView.measuredWidth, 0).apply {
            interpolator = LinearInterpolator()
            duration = 400
            addUpdateListener { onScrollAnimationUpdate(scrollView, it) }
            addListener(ScrollAnimatorListener(animatorRef, scrollView, onScrollEnd))
        }
        animatorRef.element?.start()
    }

    private fun onScrollAnimationUpdate(scrollView: HorizontalScrollView, animation: ValueAnimator) {
        // animatedValue is an Int because the animator was created with ofInt.
        val x = animation.animatedValue as Int
        scrollView.smoothScrollTo(x, 0)
    }

    /**
     * Clears the shared flag so the next guide can show but keeps the key recorded. shouldRefresh
     * posts MenuIconRefreshEvent on EventBus.
     */
    private fun removeGuide(guideKey: String, shouldRefresh: Boolean = false) {
        // The flag is cleared first so a later guide can show, even though this key stays in
        // shownGuideKeys.
        setGuideShowing(false)
        layoutListeners.remove(guideKey)
        // Also tells the guide manager that the key was dismissed.
        GuideHelper.instance.manager().dismiss(guideKey)
        if (shouldRefresh) {
            EventBus.getDefault().post(MenuIconRefreshEvent())
        }
    }

    /**
     * Called by the dismiss listeners of the demo, main/sub and option extend guides, and posts
     * the refresh event.
     */
    internal fun dismissGuide(guideKey: String) {
        removeGuide(guideKey, true)
    }

    /**
     * Same removal, without the MenuIconRefreshEvent.
     */
    internal fun removeGuideQuietly(guideKey: String) {
        removeGuide(guideKey, false)
    }

    /**
     * Public, so code outside this object can also claim or release the shared flag.
     */
    fun setGuideShowing(showing: Boolean) {
        guideShowing.set(showing)
    }

    /**
     * Computes the target view's rectangle through GuideUtils.computeRect, offset by the decor
     * view's position in the window; a null activity gives null.
     */
    private fun getGuideRect(activity: Activity?, view: View): Rect? {
        if (activity == null) return null
        val decorView = activity.window.decorView as ViewGroup
        val windowPos = IntArray(2)
        decorView.getLocationInWindow(windowPos)
        return GuideUtils.computeRect(view, windowPos[0], windowPos[1])
    }

    private fun closeOptionExtendGuide(guide: GuideItem) {
        // Besides dismissing the guide, this routes to the option trade page.
        guide.dismiss(); RouteTable.router.optionTradePage().route()
    }

    private fun closeOptionChanceGuide(guide: GuideItem) {
        guide.dismiss()
    }

    private fun closeDemoGuide(guide: GuideItem) {
        guide.dismiss()
    }

    private fun closeMainSubGuide(guide: GuideItem) {
        guide.dismiss()
    }
}
