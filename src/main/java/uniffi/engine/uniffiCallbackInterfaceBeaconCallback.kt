/*
 * Implements the Kotlin side of the BeaconCallback interface. uniffiFree and uniffiClone manage
 * entries in FfiConverterTypeBeaconCallback.handleMap. toMessage finds the object by handle, lifts
 * the response, calls the object and lowers the String it returns. The three entries are bundled
 * into vtable, which register passes to the library, so register must run before the native side
 * can call back.
 */
package uniffi.engine

// ============ BeaconCallback 回调接口 ============
public object uniffiCallbackInterfaceBeaconCallback {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeBeaconCallback.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterTypeBeaconCallback.handleMap.clone(handle)
        }
    }

    internal object toMessage: UniffiCallbackInterfaceBeaconCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            response: RustBuffer.ByValue,
            uniffiOutReturn: RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeBeaconCallback.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`toMessage`(
                    FfiConverterTypeWebsocketResponse.lift(response),
                )
            }
            val writeReturn = { value: String -> uniffiOutReturn.setValue(FfiConverterString.lower(value)) }
            try {
                // Exceptions from the lift, the call or the lowering all land in the catch. On
                // success, uniffiCallStatus.code is left untouched.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // 2: unexpected error, the stack trace goes back as the error buffer
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.stackTraceToString())
            }
        }
    }

    internal var vtable =
        UniffiVTableCallbackInterfaceBeaconCallback.UniffiByValue(
            uniffiFree, uniffiClone, toMessage,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_engine_fn_init_callback_vtable_beaconcallback(vtable)
    }
}
