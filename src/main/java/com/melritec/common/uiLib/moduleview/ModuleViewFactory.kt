package com.melritec.common.uiLib.moduleview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Constructor

/**
 * Inflates a module layout's own views (tags with a full class name) through constructors kept
 * once per class, instead of LayoutInflater's lookup each time; platform tags (no package) are
 * left to the inflater. Set it on a cloned inflater so it serves one layout only.
 */
class ModuleViewFactory : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (!name.contains('.')) return null
        val constructor = constructorOf(name, context) ?: return null
        return constructor.newInstance(context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun constructorOf(name: String, context: Context): Constructor<out View>? {
        synchronized(CONSTRUCTORS) {
            CONSTRUCTORS[name]?.let { return it }
            val type = try {
                Class.forName(name, false, context.classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
            if (!View::class.java.isAssignableFrom(type)) return null
            @Suppress("UNCHECKED_CAST")
            val constructor = (type as Class<out View>).getConstructor(Context::class.java, AttributeSet::class.java)
            constructor.isAccessible = true
            CONSTRUCTORS[name] = constructor
            return constructor
        }
    }

    private companion object {
        val CONSTRUCTORS = HashMap<String, Constructor<out View>>()
    }
}
