package com.zensarix.business.util

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login screens send a rider without an email claim in the access token to the email page.
 */
@RunWith(RobolectricTestRunner::class)
class JwtDecoderTest {

    private fun token(payload: String) =
        "eyJhbGciOiJIUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".sig"

    @Test
    fun emailClaimIsReadFromTheUrlSafePayload() {
        // "~~~" encodes to "fn5-" in URL-safe Base64, which a plain decoder rejects.
        assertEquals("a~~~@rider.example", JwtDecoder.decodeEmail(token("""{"email":"a~~~@rider.example"}"""), "email"))
        assertNull(JwtDecoder.decodeEmail(token("""{"sub":"7"}"""), "email"))
        assertNull(JwtDecoder.decodeEmail("no-dots", "email"))
    }
}
