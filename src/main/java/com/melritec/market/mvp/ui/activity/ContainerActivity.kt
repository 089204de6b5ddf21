package com.melritec.market.mvp.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melritec.market.R

/**
 * A plain screen showing one fragment: the class named by the "fragment" extra, with the "args"
 * bundle as its arguments; without one the screen stays empty.
 */
class ContainerActivity : FragmentActivity() {

    companion object {
        const val EXTRA_FRAGMENT = "fragment"
        const val EXTRA_ARGS = "args"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.market_container_fragment }
        setContentView(container)
        val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(R.id.market_container_fragment, fragment).commitNow()
        }
    }

    /** The fragment shown, if any. */
    fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.market_container_fragment)
}
