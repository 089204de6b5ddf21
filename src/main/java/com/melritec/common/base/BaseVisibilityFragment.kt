package com.melritec.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.mvp.BaseView

/**
 * A fragment that knows when the user can see it (resumed and not hidden). Its layout
 * (getLayoutId) becomes rootView; initParams gets the fragment's arguments, then initViews runs.
 * onVisibleChanged tells subclasses when it is shown or left.
 */
abstract class BaseVisibilityFragment<P : BasePresenter<*, *>> : Fragment(), BaseView {
    protected var mPresenter: P? = null
    lateinit var rootView: View
        protected set
    var isUserVisible = false
        private set

    protected abstract fun getLayoutId(): Int

    protected abstract fun initParams(bundle: Bundle?)

    protected abstract fun initViews()

    /** Called each time the fragment becomes visible to the user or stops being so. */
    protected open fun onVisibleChanged(visible: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams(arguments)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        updateVisible(!isHidden)
    }

    override fun onPause() {
        updateVisible(false)
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisible(!hidden && isResumed)
    }

    private fun updateVisible(visible: Boolean) {
        if (visible == isUserVisible) return
        isUserVisible = visible
        onVisibleChanged(visible)
    }

    override fun showProgress() {
        (activity as? FBaseActivity<*>)?.showProgress()
    }

    override fun dismissProgress() {
        (activity as? FBaseActivity<*>)?.dismissProgress()
    }

    override fun getIFragmentManager(): FragmentManager = childFragmentManager
}
