package com.melritec.common.kotlin.extends_

import com.melritec.core.network.ApiResponse

/** True only for an answer that arrived with the success code; a missing answer is a failure. */
fun ApiResponse<*>?.isSuccess(): Boolean = this != null && this.code == ApiResponse.CODE_SUCCESS
