/*
 * Encodes a nullable String in the Rust buffer as a one-byte tag (0 for null, 1 for present),
 * followed by the FfiConverterString encoding when a value is present.
 */
package uniffi.engine

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeStr : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // Any nonzero tag is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 counts the tag byte.
            return 1UL + FfiConverterString.allocationSize(value)
        }
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
