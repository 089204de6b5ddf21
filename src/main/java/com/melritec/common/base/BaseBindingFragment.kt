/*
 * Gives a fragment one binding that exists only between onCreateView and onDestroyView, and keeps
 * it registered with the default EventBus from onCreate to onDestroy when wantsEvents accepts it.
 */
package com.melritec.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.melritec.common.eventbus.BindEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment built on one binding: createBinding inflates it, initViews sets it up. A subclass
 * annotated @BindEventBus that has @Subscribe methods is registered with EventBus while it exists.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws, so initViews, called from
     * onViewCreated, is the first place a subclass can use it.
     */
    val binding: B
        get() = _binding ?: throw IllegalStateException("binding used outside the fragment's view")

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    protected open fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (wantsEvents() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the view hierarchy be collected while the fragment object
        // itself lives on, for example on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        // Only a fragment that onCreate registered is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun wantsEvents(): Boolean {
        // EventBus rejects a subscriber with no @Subscribe methods, so an annotated class gets
        // registered only if it or a superclass below Fragment declares one.
        if (!javaClass.isAnnotationPresent(BindEventBus::class.java)) return false
        var type: Class<*>? = javaClass
        while (type != null && type != Fragment::class.java) {
            if (type.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) return true
            type = type.superclass
        }
        return false
    }
}
