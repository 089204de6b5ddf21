/*
 * Lists connection states, each carried as a fixed UByte code.
 */
package uniffi.engine

enum class ReadyState(val value: UByte) {
    // Connecting.
    OPENING(0u),
    // Open.
    OPEN(1u),
    // Reconnecting.
    RECONNECTING(2u),
    // Closed.
    CLOSED(3u);

    companion object
}
