package com.ralvofen.kinolenta.data.api.client.interceptors

import com.ralvofen.kinolenta.domain.providers.AuthTokenProvider
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Adds a Bearer token unless the request carries SKIP_AUTH_HEADER. On a 401 it refreshes the token
 * and retries once.
 */
class AuthInterceptor(
    private val authTokenProvider: AuthTokenProvider
) : Interceptor {
    companion object {
        private const val AUTH_HEADER = "Authorization"
        private const val AUTH_HEADER_SCHEME = "Bearer"

        // Добавьте к Request, если НЕ нужен токен.
        const val SKIP_AUTH_HEADER = "X-No-Auth"

        /**
         * Built locally with no network call, so callers see the same 401 as a server rejection.
         */
        private fun unauthorizedResponse(request: Request): Response =
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .message("Missing or failed to obtain token")
                .body("Unauthorized".toResponseBody(null))
                .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Пропускаем перехватчик для запросов, помеченных "X-No-Auth"
        if (original.header(SKIP_AUTH_HEADER) != null) {
            // The marker is removed before sending. Such requests also skip the 401 refresh.
            val stripped = original.newBuilder().removeHeader(SKIP_AUTH_HEADER).build()
            return chain.proceed(stripped)
        }

        // Берём токен у провайдера
        val token = authTokenProvider.getTokenBlocking()
        // A null or empty token means the request is never sent.
        if (token.isNullOrEmpty()) {
            // Токена нет — отвечаем 401, не выполняя запрос
            return unauthorizedResponse(original)
        }

        // Добавляем Authorization
        val first = chain.proceed(
            original.newBuilder()
                .header(AUTH_HEADER, "$AUTH_HEADER_SCHEME $token")
                .build()
        )

        // Если 401 — пробуем "освежить" токен, повторяем запрос один раз
        if (first.code == 401) {
            // Закрываем ответ перед повторной попыткой, чтобы не текли соединения
            first.close()

            val newToken = authTokenProvider.forceRefreshToken()
            if (!newToken.isNullOrEmpty()) {
                // The retried response is returned whatever its code, so a second 401 reaches the
                // caller without another refresh.
                return chain.proceed(
                    original.newBuilder()
                        .header(AUTH_HEADER, "$AUTH_HEADER_SCHEME $newToken")
                        .build()
                )
            } else {
                // Не удалось обновить — вернём 401
                return unauthorizedResponse(original)
            }
        }

        // Non-401 responses pass through unclosed, and the caller owns the body.
        return first
    }
}
