/*
 * Checks that a 401 on an API call makes the client log in again as a guest, retry that call once
 * with the new token and keep that token. It also checks that a second 401 on the retry comes back
 * to the caller as an error.
 */
package com.ralvofen.kinolenta.data.api.client.interceptors

import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.kinolenta.domain.utils.DataState
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun a401LogsInAsAGuestAndRetriesTheCallOnce() = runBlocking {
        var rejectAll = false // stands for a server that rejects every token
        var calls = 0
        // The fault interceptor counts every API call it sees and, once rejectAll is set, answers
        // 401 itself without reaching the backend; guest logins do not pass through it.
        val api = StandInApi(backend.start()) { chain ->
            calls++
            if (!rejectAll) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                .body("{}".toResponseBody()).build()
        }
        assertTrue(api.contents.getContents(null).last() is DataState.Data)
        // The first call finds no stored token and logs in as a guest, which is the first request
        // the backend records.
        val first = api.authLocal.getToken()!!

        // A revoked (unknown) stored token: 401, a new guest login, the same call again, kept token.
        api.authLocal.saveToken("g_revoked")
        assertTrue(api.contents.getContents(null).last() is DataState.Data)
        assertEquals(
            listOf("POST /api/v1/guest/login -> 200", "GET /api/v1/contents -> 200", "GET /api/v1/contents -> 401",
                "POST /api/v1/guest/login -> 200", "GET /api/v1/contents -> 200"),
            backend.requests
        )
        val renewed = api.authLocal.getToken()!!
        assertNotEquals(first, renewed)
        assertEquals(backend.issuedTokens.last(), renewed)
        assertTrue(backend.accountOf(renewed)!!.isGuest)

        // A second 401 reaches the caller: one refresh, one retry.
        rejectAll = true
        calls = 0
        assertEquals(DataState.Error, api.contents.getContents(null).last())
        // Two calls: the original and the single retry after the refresh.
        assertEquals(2, calls)
        // Three logins: the initial one, the one after the revoked token, and the one after the
        // faked 401.
        assertEquals(3, backend.requests.count { it == "POST /api/v1/guest/login -> 200" })
    }
}
