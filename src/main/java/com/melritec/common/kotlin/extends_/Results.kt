package com.melritec.common.kotlin.extends_

import com.melritec.core.network.ApiResponse

/** True only for an answer that arrived and was accepted (ApiResponse.isSuccess); a missing answer is a failure. */
fun ApiResponse<*>?.isSuccess(): Boolean = this != null && this.isSuccess
