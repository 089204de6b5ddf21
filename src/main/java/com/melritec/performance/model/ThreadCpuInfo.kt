package com.melritec.performance.model

/**
 * CPU time of one thread of the process between two samples. Instances are pooled: [obtain] takes
 * one from the pool, [recycle] gives it back once its record has been reported or dropped.
 */
class ThreadCpuInfo private constructor() {
    var tid: Int = 0
    var name: String = ""
    var cpuTime: Long = 0
    var usage: Float = 0F

    fun recycle() {
        tid = 0
        name = ""
        cpuTime = 0
        usage = 0F
        synchronized(pool) {
            if (pool.size < MAX_POOL && !pool.contains(this)) pool.add(this)
        }
    }

    companion object {
        private const val MAX_POOL = 200
        private val pool = ArrayList<ThreadCpuInfo>()

        fun obtain(tid: Int, name: String, cpuTime: Long, usage: Float): ThreadCpuInfo {
            val info = synchronized(pool) { if (pool.isEmpty()) ThreadCpuInfo() else pool.removeAt(pool.size - 1) }
            info.tid = tid
            info.name = name
            info.cpuTime = cpuTime
            info.usage = usage
            return info
        }
    }
}
