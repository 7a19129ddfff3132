// Stand-in for FingerprintJS Android (com.fingerprintjs.android.fingerprint): only the calls the
// Flutter host makes. Device ids and fingerprints come from the device's own identifiers and build
// properties, hashed with MurmurHash3 x64 128.
package com.fingerprintjs.android.fingerprint.tools.hashers

/**
 * Hasher turns a string into a hash string, and MurMur3x64x128Hasher does this by running
 * MurmurHash3 x64 128 over the string's UTF-8 bytes with a zero seed, returning both 64-bit halves
 * as 32 lowercase hex digits.
 */
interface Hasher {
    fun hash(data: String): String
}

class MurMur3x64x128Hasher : Hasher {
    override fun hash(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val buffer = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        var h1 = 0L
        var h2 = 0L
        val c1 = -0x783c846eeebdac2bL
        val c2 = 0x4cf5ad432745937fL
        val blocks = bytes.size / 16
        for (i in 0 until blocks) {
            var k1 = buffer.getLong(i * 16)
            var k2 = buffer.getLong(i * 16 + 8)
            k1 *= c1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= c2; h1 = h1 xor k1
            h1 = java.lang.Long.rotateLeft(h1, 27); h1 += h2; h1 = h1 * 5 + 0x52dce729
            k2 *= c2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= c1; h2 = h2 xor k2
            h2 = java.lang.Long.rotateLeft(h2, 31); h2 += h1; h2 = h2 * 5 + 0x38495ab5
        }
        var k1 = 0L
        var k2 = 0L
        val tail = blocks * 16
        for (i in (bytes.size - tail - 1) downTo 0) {
            val b = (bytes[tail + i].toLong() and 0xff)
            if (i >= 8) k2 = k2 xor (b shl ((i - 8) * 8)) else k1 = k1 xor (b shl (i * 8))
        }
        if (k2 != 0L) { k2 *= c2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= c1; h2 = h2 xor k2 }
        if (k1 != 0L) { k1 *= c1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= c2; h1 = h1 xor k1 }
        h1 = h1 xor bytes.size.toLong(); h2 = h2 xor bytes.size.toLong()
        h1 += h2; h2 += h1
        h1 = fmix(h1); h2 = fmix(h2)
        h1 += h2; h2 += h1
        return String.format("%016x%016x", h1, h2)
    }

    private fun fmix(value: Long): Long {
        var k = value
        k = k xor (k ushr 33); k *= -0xae502812aa7333L
        k = k xor (k ushr 33); k *= -0x3b314601e57a13adL
        return k xor (k ushr 33)
    }
}
