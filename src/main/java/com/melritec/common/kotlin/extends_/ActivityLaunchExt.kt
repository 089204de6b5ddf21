package com.melritec.common.kotlin.extends_

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts the activity of that class; block fills the intent (extras, flags) first. */
fun Context.launchActivity(activity: Class<out Activity>, block: Intent.() -> Unit = {}) {
    val intent = Intent(this, activity).apply(block)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
