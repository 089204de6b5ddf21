package com.melritec.market.mvvm.entity

/**
 * One key factor of a stock's deep data: its name, its value as shown (e.g. "12.3%"), an
 * explanation, and the factors it is made of (a tree; leaves have none).
 */
data class DeepDataKeyFactorNode(
    val name: String? = null,
    val value: String? = null,
    val desc: String? = null,
    val children: List<DeepDataKeyFactorNode>? = null
)
