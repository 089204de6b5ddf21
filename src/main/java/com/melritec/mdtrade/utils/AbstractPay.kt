package com.melritec.mdtrade.utils

/**
 * One step of a payment chain (PayProcessorChain): a step goes on by calling
 * processor.process(processor), or ends the chain by not calling it.
 */
abstract class AbstractPay {
    abstract fun process(processor: AbstractPay)
}
