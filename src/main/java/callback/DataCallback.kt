package callback

/** The result of a data request: onSuccess with the data (null when there is none), onError with why not. */
abstract class DataCallback<T> {
    open fun onSuccess(netData: T?) {}

    open fun onError(code: Int, message: String?) {}
}
