package com.melritec.libcomment.dialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melritec.common.global.entity.BadgeItem
import com.melritec.libcomment.R
import java.util.Queue

/**
 * The badges the member just obtained, one at a time in queue order: each shows its name, and
 * "OK" moves to the next until the queue is empty. [fromLive] tells it was raised from a live room.
 */
class BadgeWallDialog(private val activity: AppCompatActivity, private val badges: Queue<BadgeItem>?, val fromLive: Boolean) {

    /** Shows the next badge of the queue; nothing when it is empty or the screen is going away. */
    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        val badge = badges?.poll() ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.community_badge_wall_title)
            .setMessage(badge.name)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                show()
            }
            .show()
    }
}
