/*
 * Base bottom sheet dialog that picks its theme in onCreate from fitMelriTecStyle and the account
 * service's night mode. In onStart it expands the sheet and, when both hooks allow it, sizes the
 * window. A dismiss callback is notified after each dismiss. The show overloads skip null
 * managers, destroyed managers and finishing activities, and set DialogFragment's internal flags
 * by reflection before adding the fragment with a commit that tolerates state loss.
 */
package com.melritec.common.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.AppContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melritec.common.R
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.core.uitls.ScreenUtils
import com.melritec.core.uitls.stutusbar.StatusBarUtils

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var dismissListener: DismissCallback? = null

    /**
     * Resolved once when the fragment is constructed; the cast throws if the route returns a
     * different type.
     */
    private val accountService:AccountService = RouteTable.routes().accountService().get() as AccountService

    /**
     * Read only in onStart, and only when fitMelriTecStyle is also true.
     */
    open fun enableSetMaxHeight():Boolean{
        return true
    }

    open fun fitMelriTecStyle():Boolean{
        return false
    }

    /**
     * Called from onCreate, so a subclass must settle fitMelriTecStyle before that point.
     */
    open fun getStyleRes():Int{
        return if(fitMelriTecStyle()) {
            getFitMelriTecStyleRes()
        }else {
            R.style.bottom_sheet_dialog_style
        }
    }

    fun getFitMelriTecStyleRes():Int{
        return if(accountService.isNightMode()) R.style.warp_navigation_bar_bottom_sheet_dialog_style_night else R.style.warp_navigation_bar_bottom_sheet_dialog_style
    }

    fun disableDraggable(){
        dialog?.let {
            // Does nothing while no dialog exists; throws if the dialog has no design_bottom_sheet
            // view.
            BottomSheetBehavior.from(it.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!).isHideable=false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, getStyleRes())
    }

    fun setDismissListener(lis: DismissCallback?) {
        dismissListener = lis
    }

    /**
     * Zero or negative heights are ignored; otherwise the window fills the width and is pinned to
     * the bottom.
     */
    fun setMaxHeight(maxHeight:Int){
        if(maxHeight>0){
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            dialog?.window?.setGravity(android.view.Gravity.BOTTOM)
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every dismiss, and only if a listener is set.
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // The !! below throws if onStart runs without a dialog.
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet = dialog!!.delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            (layoutParams as CoordinatorLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Opens fully on start, while the peek height below is set to the status bar height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = StatusBarUtils.getStatusBarHeight(AppContext.get())
        }
        if(fitMelriTecStyle()&&enableSetMaxHeight()){
            this.dialog?.let {
                it.window?.let {
                    if(it.isFloating){
                        setMaxHeight(StatusBarUtils.getStatusBarHeight(context)-ScreenUtils.dp2px(44f))
                    }else{
                        // For example, a 2000px screen with a 100px navigation bar at density 2
                        // (44dp = 88px) gives 2012px.
                        setMaxHeight(ScreenUtils.getNavigationBarHeight(context)+ScreenUtils.getScreenHeight(context)-ScreenUtils.dp2px(44f))
                    }
                }
            }
        }
    }


    /**
     * The tag is the runtime class's simple name.
     */
    open fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        show(manager, javaClass.simpleName)
    }


    open fun show(context: Context?) {
        if (context != null) {
            // Any other kind of context is ignored without showing anything.
            if (context is FragmentActivity && !context.isFinishing && !context.isDestroyed) {
                show(context.supportFragmentManager)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed)
            return
        try {
            // This override never calls super.show, so it sets the same two flags
            // DialogFragment.show sets; if the fields cannot be found, the error is printed and
            // the add still goes ahead.
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismissed.isAccessible = true
            mShownByMe.isAccessible = true
            mDismissed.setBoolean(this, false)
            mShownByMe.setBoolean(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isAdded) {//已經添加了就不再添加了
            // Removes this instance in its own commit, then adds it under the tag;
            // commitAllowingStateLoss lets this run even after the activity state is saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }


}
