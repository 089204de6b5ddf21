/*
 * Stand-in for the native engine's (libengine) UniFFI runtime, which the generated bindings of
 * the first commit (FfiConverterOptionalTypeStr, uniffiCallbackInterfaceBeaconCallback) call.
 * There is no native library here: RustBuffer holds a plain java.nio ByteBuffer, the handle map
 * and the callback vtable live in Kotlin, and UniffiLib plays the native side of a beacon call
 * (beaconMessage: lower the response, call the registered vtable, lift the returned string).
 * Wire format as UniFFI's: big-endian, strings as i32 byte length + UTF-8, records field by field.
 */
package uniffi.engine

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A byte buffer passed between the two sides. */
open class RustBuffer {
    @JvmField var data: ByteBuffer? = null

    class ByValue : RustBuffer()

    fun setValue(other: RustBuffer) {
        data = other.data
    }

    fun asByteBuffer(): ByteBuffer? = data?.duplicate()?.order(ByteOrder.BIG_ENDIAN)

    companion object {
        fun alloc(size: Int): ByValue = ByValue().also {
            it.data = ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN)
        }
    }
}

/** Outcome of a call across the boundary: 0 success, 1 error, 2 unexpected error (message in error_buf). */
class UniffiRustCallStatus {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}

class InternalException(message: String) : Exception(message)

interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)
}

/** Values that cross as a whole RustBuffer (records, optionals, strings in records). */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        val buf = value.asByteBuffer() ?: throw InternalException("empty buffer")
        val item = read(buf)
        if (buf.hasRemaining()) throw InternalException("junk remaining in buffer after lifting")
        return item
    }

    override fun lower(value: KotlinType): RustBuffer.ByValue {
        val buffer = RustBuffer.alloc(allocationSize(value).toInt())
        write(value, buffer.data!!)
        buffer.data!!.flip()
        return buffer
    }
}

object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        val buf = value.asByteBuffer() ?: return ""
        val bytes = ByteArray(buf.remaining()).also { buf.get(it) }
        return bytes.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBuffer.alloc(bytes.size).also { it.data!!.put(bytes).flip() }
    }

    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt()).also { buf.get(it) }
        return bytes.toString(Charsets.UTF_8)
    }

    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/** Foreign objects handed to the other side by handle. */
class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long = counter.getAndAdd(1).also { map[it] = obj }

    fun clone(handle: Long): Long = insert(get(handle))

    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")

    val size: Int get() = map.size
}

fun interface UniffiCallbackInterfaceFree {
    fun callback(handle: Long)
}

fun interface UniffiCallbackInterfaceClone {
    fun callback(handle: Long): Long
}

fun interface UniffiCallbackInterfaceBeaconCallbackMethod0 {
    fun callback(uniffiHandle: Long, response: RustBuffer.ByValue, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus)
}

class UniffiVTableCallbackInterfaceBeaconCallback {
    class UniffiByValue(
        @JvmField val uniffiFree: UniffiCallbackInterfaceFree,
        @JvmField val uniffiClone: UniffiCallbackInterfaceClone,
        @JvmField val toMessage: UniffiCallbackInterfaceBeaconCallbackMethod0,
    )
}

/** One answer frame of the engine's WebSocket: command, request id, status and body text. */
data class WebsocketResponse(
    val command: UInt,
    val requestId: UInt,
    val status: UInt,
    val body: String?,
)

object FfiConverterTypeWebsocketResponse : FfiConverterRustBuffer<WebsocketResponse> {
    override fun read(buf: ByteBuffer): WebsocketResponse = WebsocketResponse(
        buf.getInt().toUInt(),
        buf.getInt().toUInt(),
        buf.getInt().toUInt(),
        FfiConverterOptionalTypeStr.read(buf),
    )

    override fun allocationSize(value: WebsocketResponse): ULong =
        12UL + FfiConverterOptionalTypeStr.allocationSize(value.body)

    override fun write(value: WebsocketResponse, buf: ByteBuffer) {
        buf.putInt(value.command.toInt())
        buf.putInt(value.requestId.toInt())
        buf.putInt(value.status.toInt())
        FfiConverterOptionalTypeStr.write(value.body, buf)
    }
}

/** Turns a WebSocket answer of the engine into the message the app shows or forwards. */
interface BeaconCallback {
    fun toMessage(response: WebsocketResponse): String
}

object FfiConverterTypeBeaconCallback {
    internal val handleMap = UniffiHandleMap<BeaconCallback>()

    fun lower(value: BeaconCallback): Long = handleMap.insert(value)
}

/** The native side's part of the boundary: the registered callback vtables and the calls through them. */
class UniffiLib private constructor() {
    @Volatile
    internal var beaconVtable: UniffiVTableCallbackInterfaceBeaconCallback.UniffiByValue? = null

    fun uniffi_engine_fn_init_callback_vtable_beaconcallback(vtable: UniffiVTableCallbackInterfaceBeaconCallback.UniffiByValue) {
        beaconVtable = vtable
    }

    /**
     * What the engine does with an answer when a beacon callback is set: hands it to the callback
     * through its vtable and takes back the message; an exception of the callback comes back as
     * InternalException with the callback's stack trace.
     */
    fun beaconMessage(callback: BeaconCallback, response: WebsocketResponse): String {
        val vtable = beaconVtable ?: throw InternalException("beacon callback vtable not registered")
        val handle = FfiConverterTypeBeaconCallback.lower(callback)
        try {
            val out = RustBuffer()
            val status = UniffiRustCallStatus()
            vtable.toMessage.callback(handle, FfiConverterTypeWebsocketResponse.lower(response), out, status)
            if (status.code.toInt() != 0) {
                throw InternalException(FfiConverterString.lift(status.error_buf))
            }
            return FfiConverterString.lift(RustBuffer.ByValue().also { it.setValue(out) })
        } finally {
            vtable.uniffiFree.callback(handle)
        }
    }

    companion object {
        @JvmStatic
        val INSTANCE: UniffiLib by lazy {
            UniffiLib().also { uniffiCallbackInterfaceBeaconCallback.register(it) }
        }
    }
}
