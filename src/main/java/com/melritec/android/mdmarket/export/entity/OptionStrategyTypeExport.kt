package com.melritec.android.mdmarket.export.entity

/**
 * The option strategy types MarketOptionStrategyService names and computes fields for, as the
 * market part exports them. No caller in the first commit names a type yet.
 */
enum class OptionStrategyTypeExport
