package callback

/** The result of a data request: onSuccess with the data (null when there is none), onError with why not. */
abstract class DataCallback<T> {
    open fun onSuccess(netData: T?) {
        onResult(netData)
    }

    open fun onError(code: Int, message: String?) {}

    /** The data under the name some callers use (onResult): what onSuccess hands on unless overridden. */
    open fun onResult(data: T?) {}
}
