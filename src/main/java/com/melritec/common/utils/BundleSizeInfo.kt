package com.melritec.common.utils

/** One entry of a measured Bundle (BundleSizeUtils.measureBundle): its key, value name, parcel bytes, nesting depth and nested entries. */
data class BundleSizeInfo(
    val key: String,
    val name: String,
    val size: Int,
    val depth: Int,
    val children: List<BundleSizeInfo>
)
