/*
 * Tracks whether the fragment is really on screen by combining isResumed, isHidden and
 * userVisibleHint. onVisible, onVisibleFirst, onVisibleExceptFirst and onInvisible fire only on a
 * change of state. Every lifecycle hook that affects visibility funnels into
 * determineFragmentVisible or determineFragmentInvisible. mIsFragmentVisible stops repeated calls
 * from firing the callbacks twice. Each change spreads to child BaseVisibilityFragments, and a
 * child never becomes visible while its parent is invisible.
 */
package com.melritec.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.AppConstants
import com.melritec.core.uitls.LogUtils

abstract class BaseVisibilityFragment<T : BasePresenter<*, *>> : FBaseFragment<T>, VisibilityAware {
    constructor() : super()

    /**
     * True from a visible notification until the next invisible one; isVisibleToUser returns it.
     */
    private var mIsFragmentVisible = false
    /**
     * Cleared on the first visible notification and never set again, so every later one goes to
     * onVisibleExceptFirst.
     */
    private var mIsFragmentVisibleFirst = true

    //更新Fragment 可见性
    private fun determineFragmentVisible() {
        if (AppConstants.isLogEnabled) printFragmentVisible("determineFragmentVisible")
        val parentFragment = parentFragment
        // The parent makes this child visible later, through determineChildFragmentVisible.
        if (parentFragment is BaseVisibilityFragment<*> && !parentFragment.isVisibleToUser()) {
            if (AppConstants.isLogEnabled) LogUtils.log("WatchX", "onFragmentVisibleChange ${this.javaClass.simpleName} determineFragmentVisible Parent Fragment is invisible, child fragment must be invisible")
            return
        }
        // All four conditions must hold; for example, onResume on a hidden fragment does nothing
        // until onHiddenChanged(false) arrives.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            // Set before the callbacks run, so a re-entrant call sees the fragment as visible and
            // fires nothing more.
            mIsFragmentVisible = true;
            onVisible()
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                onVisibleFirst()
            } else {
                onVisibleExceptFirst()
            }
            // Runs after the flag is set, so each child's parent check passes.
            determineChildFragmentVisible()
        }
    }

    private fun printFragmentVisible(location: String) {
        LogUtils.log("WatchX", "onFragmentVisibleChange ${this.javaClass.simpleName} ${location} isResumed:${isResumed} UserVisibleHint:${userVisibleHint} isHidden:${isHidden} isVisible:${isVisible} isAdd:${isAdded} isDetached:${isDetached} mIsFragmentVisible:${mIsFragmentVisible}")
    }

    //更新Fragment 是否不可见
    private fun determineFragmentInvisible() {
        if (AppConstants.isLogEnabled) printFragmentVisible("determineFragmentInvisible")
        // Only a fragment that was visible gets notified; repeated pause or hide calls do nothing.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            onInvisible()
            determineChildFragmentInvisible()
        }
    }

    //确保子Fragment正确的收到 fragment 可见状态通知消息
    private fun determineChildFragmentVisible() {
        // Only direct children are visited here; grandchildren are reached when each child
        // recurses.
        for (fragment in this.childFragmentManager.fragments) {
            if (fragment is BaseVisibilityFragment<*>) {
                fragment.determineFragmentVisible()
            }
        }
    }

    //确保子Fragment正确的收到 fragment 不可见状态通知消息
    private fun determineChildFragmentInvisible() {
        for (fragment in this.childFragmentManager.fragments) {
            if (fragment is BaseVisibilityFragment<*>) {
                fragment.determineFragmentInvisible()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (AppConstants.isLogEnabled) {
            LogUtils.log("WatchX", "onFragmentVisibleChange ${this.javaClass.simpleName} setUserVisibleHint isVisibleToUser:${isVisibleToUser}")
            printFragmentVisible("setUserVisibleHint")
        }
        if (isVisibleToUser) {
            // A hint that arrives before onResume changes nothing here; onResume later makes the
            // fragment visible.
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConstants.isLogEnabled) printFragmentVisible("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (AppConstants.isLogEnabled) printFragmentVisible("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppConstants.isLogEnabled) printFragmentVisible("onViewCreated")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (AppConstants.isLogEnabled) printFragmentVisible("onHiddenChanged")

        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }


    override fun onResume() {
        super.onResume();
        if (AppConstants.isLogEnabled) printFragmentVisible("onResume")
        // Runs after super.onResume, so isResumed is already true.
        determineFragmentVisible()
    }

    override fun onPause() {
        super.onPause();
        if (AppConstants.isLogEnabled) printFragmentVisible("onPause")
        // Marks the fragment invisible on every pause, whatever its hint or hidden state.
        determineFragmentInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible;
    }


    fun isAlive(): Boolean {
        // rootView comes from the base class; all three checks must pass.
        return isAdded && rootView != null && isVisibleToUser();
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst();
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst();
    }

    override fun onVisible() {
        super.onVisible();
        if (AppConstants.isLogEnabled) printFragmentVisible("onVisible")
    }

    override fun onInvisible() {
        super.onInvisible();
        if (AppConstants.isLogEnabled) printFragmentVisible("onInvisible")
    }
}
