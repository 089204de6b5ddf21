package h5

import callback.DataCallback

/** The data callback under the name some screens use. */
typealias HomeTabType<T> = DataCallback<T>
