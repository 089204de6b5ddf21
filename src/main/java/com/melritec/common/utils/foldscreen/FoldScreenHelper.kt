package com.melritec.common.utils.foldscreen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.AppContext

/**
 * Fold state of a foldable screen: expanded while the screen is at least 600 dp wide (the unfolded
 * size). Screens observe changes; a configuration change calls [update].
 */
object FoldScreenHelper {
    @JvmField
    val instance = this

    private const val EXPANDED_MIN_WIDTH_DP = 600

    /** true while folded. */
    private val folding = MutableLiveData<Boolean>()

    fun isExpanded(): Boolean =
        AppContext.getContext().resources.configuration.screenWidthDp >= EXPANDED_MIN_WIDTH_DP

    fun update() {
        val folded = !isExpanded()
        if (folded) seenFolded = true else seenExpanded = true
        if (folding.value != folded) folding.value = folded
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        folding.observe(owner, observer)
    }

    private var seenFolded = false
    private var seenExpanded = false

    /** The screen has been seen both folded and unfolded: the device is a foldable. */
    fun isFoldable(): Boolean = seenFolded && seenExpanded

    /** The listener gets each fold change (true: folded) while owner is alive. */
    fun addFoldStateListener(owner: LifecycleOwner, listener: (Boolean) -> Unit) {
        folding.observe(owner) { listener(it) }
    }
}
