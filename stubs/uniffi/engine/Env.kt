/*
 * Stand-in for the native engine's (libengine, UniFFI bindings, not to be had here) environment
 * enum: which server environment the engine talks to.
 */
package uniffi.engine

enum class Env {
    PROD,
    PRE,
    CANARY,
    SIT
}
