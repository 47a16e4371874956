/*
 * Declares Retrofit GETs for the list of collections and for one collection's contents, both paged
 * and both sending the same three identification headers.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.CollectionsListDto
import com.ralvofen.kinolenta.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionsService {
    /**
     * The id string fills {id}, and a null page leaves the page query parameter out, so the
     * request carries no page value at all.
     */
    @GET("/api/v1/collections/{id}/contents")
    suspend fun getCollectionContent(
        @Path("id") id : String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>

    @GET("/api/v1/collections")
    suspend fun getCollections(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<CollectionsListDto>
}
