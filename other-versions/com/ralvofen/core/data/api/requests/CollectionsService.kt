/*
 * Retrofit calls that list collections and page through one collection's contents, both sent with
 * the Authorization header. Retrofit leaves a null page out of the query string, so the server's
 * default page applies.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.CollectionsListDto
import com.ralvofen.core.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CollectionsService {

    @GET("/api/v1/collections")
    suspend fun getCollections(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<CollectionsListDto>

    /**
     * The id path segment is a String here, and Retrofit URL-encodes it into the path.
     */
    @GET("/api/v1/collections/{id}/contents")
    suspend fun getCollectionContent(
        @Path("id") id: String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>
}
