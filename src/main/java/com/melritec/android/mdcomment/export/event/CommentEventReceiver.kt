/*
 * Forwards EventBus badge-wear change events to the comment service. A singleton is created
 * lazily, registers itself with the default bus when it is constructed, and passes each event's
 * data on.
 */
package com.melritec.android.mdcomment.export.event

import com.melritec.android.mdcomment.export.api.ServiceLocator
import com.melritec.android.mdcomment.export.service.CommentService
import com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentEventReceiver private constructor() {
    /**
     * The JVM initializes this holder only on first access. The receiver and its bus registration
     * therefore exist only after getInstance has been called once.
     */
    private object SingletonHolder {
        private val instance = CommentEventReceiver()

        fun getInstance(): CommentEventReceiver {
            return this.instance
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    companion object {
        @JvmStatic
        fun getInstance(): CommentEventReceiver {
            return SingletonHolder.getInstance()
        }
    }

    /**
     * Delivered on the main thread. The cast throws ClassCastException if the located service is
     * not a CommentService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: BadgeWearChangeEvent) {
        (ServiceLocator.instance().commentService().get() as CommentService)
                .onBadgeWearChanged(event.getData())
    }
}
