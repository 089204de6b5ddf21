package com.melritec.mdtrade.utils

class PayProcessorChain : AbstractPay() {
    private var current = 0
    private val processors: MutableList<AbstractPay> = ArrayList()

    // Runs the next registered processor, handing it this chain so it can continue.
    override fun process(processor: AbstractPay) {
        if (current == processors.size) return
        val index = current
        // Advanced before the call so a processor calling back continues to the next one. It is
        // never reset, so each chain runs once.
        current++
        processors[index].process(this)
    }

    fun addProcessor(processor: AbstractPay): PayProcessorChain {
        processors.add(processor)
        return this
    }
}
