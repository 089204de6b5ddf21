package com.melritec.common.uiLib.moduleview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap

/**
 * An inflater factory for the app's own views (names with a package): each view class's
 * (Context, AttributeSet) constructor is looked up once and kept, so inflating large module
 * layouts again does not repeat the reflection. Framework views (names without a package) are
 * left to the inflater.
 */
class ModuleViewFactory : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (!name.contains('.') || name.startsWith("android.")) return null
        val constructor = constructorOf(name, context) ?: return null
        return try {
            constructor.newInstance(context, attrs)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun constructorOf(name: String, context: Context): Constructor<out View>? {
        constructors[name]?.let { return it }
        return try {
            val type = Class.forName(name, false, context.classLoader).asSubclass(View::class.java)
            val constructor = type.getConstructor(Context::class.java, AttributeSet::class.java)
            constructors[name] = constructor
            constructor
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }

    companion object {
        private val constructors = ConcurrentHashMap<String, Constructor<out View>>()
    }
}
