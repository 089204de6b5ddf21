package com.melritec.common.uiLib.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * A dialog whose content is a binding: the subclass names the layout (getResource), where the
 * window sits (getGravity, centre by default) and fills the views in initView. The window is
 * setRate × the screen width wide (0.8 by default). showDialog / hideDialog open and close it.
 */
abstract class BaseBindingDialog<B : ViewDataBinding>(context: Context) : Dialog(context) {

    val mContext: Context = context
    lateinit var mBinding: B
    private var rate = 0.8f

    abstract fun getResource(): Int

    abstract fun initView()

    open fun getGravity(): Int = Gravity.CENTER

    /** Sets the views' listeners, after initView. */
    open fun initListener() {
    }

    /** The window's width as a share of the screen width (1 = full width). */
    fun setRate(rate: Float) {
        this.rate = rate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateBinding(LayoutInflater.from(mContext))
        setContentView(mBinding.root)
        window?.let { w ->
            w.setGravity(getGravity())
            w.setLayout((mContext.resources.displayMetrics.widthPixels * rate).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
        initListener()
    }

    fun showDialog() {
        if (!isShowing) show()
    }

    fun hideDialog() {
        if (isShowing) dismiss()
    }

    /** The binding class named by the subclass, inflated by its static inflate(inflater, parent, attach). */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater): B {
        var type: Class<*>? = javaClass
        while (type != null && type != Any::class.java) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && ViewDataBinding::class.java.isAssignableFrom(arg)) {
                        return arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                            .invoke(null, inflater, null, false) as B
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no binding class")
    }
}
