package com.melritec.android.mdmarket.export.util

import com.melritec.core.uitls.LogUtils

/**
 * A trace of market steps per scene (e.g. how the detail page's trade buttons were decided), for
 * diagnosis: each record goes to the log and the last [MAX_RECORDS] of a scene are kept.
 */
object MarketTraceLog {
    private const val TAG = "MarketTraceLog"
    private const val MAX_RECORDS = 50

    enum class Scene { DEFAULT, TRADE_BUTTON }

    private val records = HashMap<Scene, ArrayDeque<String>>()

    @JvmStatic
    @JvmOverloads
    fun record(message: String, scene: Scene = Scene.DEFAULT) {
        LogUtils.info(TAG, "[${scene.name}] $message")
        synchronized(records) {
            val list = records.getOrPut(scene) { ArrayDeque() }
            list.addLast(message)
            while (list.size > MAX_RECORDS) list.removeFirst()
        }
    }

    /** The records kept for a scene, oldest first. */
    @JvmStatic
    fun records(scene: Scene): List<String> = synchronized(records) { records[scene]?.toList() ?: emptyList() }
}
