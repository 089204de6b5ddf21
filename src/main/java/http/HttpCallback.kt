package http

import com.melritec.core.cache.CacheManager

/**
 * An answer of a cached request (CacheManager.load) as a class to extend: onReqSuccess(isCache, data)
 * with the kept or the fresh answer, onReqFailed(code, message) for the failure.
 */
abstract class HttpCallback<T> : CacheManager.HttpCallback<T>
