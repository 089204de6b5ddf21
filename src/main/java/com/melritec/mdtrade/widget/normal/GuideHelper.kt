package com.melritec.mdtrade.widget.normal

import android.app.Activity
import android.view.View
import com.melritec.android.libui.guideview.GuideBuilder
import com.melritec.android.libui.guideview.GuideItem

/** The deal screen's one-step coach marks: a mark over a view, shown once it is laid out. */
object GuideHelper {

    interface GuideStepListener {
        fun onGuideStep(guide: GuideItem?, stepPos: Int)
    }

    /** Shows a mark over [target] in [activity]; the listener hears step 0 when it is up. */
    @JvmStatic
    fun showGuide(activity: Activity?, target: View?, listener: GuideStepListener?) {
        if (activity == null || target == null || activity.isFinishing || !target.isShown) return
        var item: GuideItem? = null
        item = GuideBuilder()
            .setTargetView(target)
            .setDismissOnTouch(true)
            .setStateListener(object : GuideBuilder.GuideListener {
                override fun onShown() {
                    listener?.onGuideStep(item, 0)
                }

                override fun onDismiss() {}
            })
            .build()
        item.show(activity)
    }
}
