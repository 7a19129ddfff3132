/*
 * Ignores the index; each call consumes the buffer's next UTF-8 code point.
 */
package io.primer.android.internal

import okio.Buffer

internal class Utf8CodePointReader(private val buffer: Buffer) : Function1<Int, Int> {
    override fun invoke(index: Int): Int = buffer.readUtf8CodePoint()
}
