package com.melritec.common.webview

/**
 * The JS API base under the name the Kotlin services use: the same class as [JsBridgeBase].
 */
typealias BaseJsApi = JsBridgeBase
