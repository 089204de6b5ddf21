/*
 * Stand-in for the native engine's (libengine, UniFFI bindings) binary WebSocket kinds: the engine
 * itself can't be had here. See BinaryClient.kt.
 */
package uniffi.engine

/** Which gateway a binary WebSocket client talks to. */
enum class BinaryKind {
    QUOTE,
    TRADE
}
