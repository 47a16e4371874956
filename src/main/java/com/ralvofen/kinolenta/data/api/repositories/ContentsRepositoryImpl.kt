/*
 * Wraps a remote contents service and turns its responses into domain models. Each call passes the
 * device id, locale and app name taken from ApiClientConfig. The paged lists of contents and
 * episodes are cold flows that emit Loading, then either Data or Error. Details come back as a
 * Result, and the next title is null on any failure.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToContentData
import com.ralvofen.kinolenta.data.api.dto.mapToNextTitleData
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.requests.ContentsService
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.domain.models.NextTitleData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentsRepositoryImpl @Inject constructor(
	private val contentsService: ContentsService,
	private val apiClientConfig: ApiClientConfig,
) : ContentsRepository {

	/**
	 * The request runs again for each collector of this flow, and the page passes through
	 * unchanged. Contents map with the flag set to true, while episodes use the mapper's default.
	 */
	override fun getContents(page: Int?): Flow<DataState<PaginationData<ContentData>>> = flow {
		emit(DataState.Loading)
		try {
			val response = contentsService.getContents(
				deviceId = apiClientConfig.deviceId,
				acceptLanguage = apiClientConfig.locale(),
				appName = apiClientConfig.appName,
				page = page,
			)
			if (response.isSuccessful) {
				// A successful response with no body throws at !!, and the catch below turns that
				// into Error.
				emit(DataState.Data(response.body()!!.mapToPaginationData(true)))
			} else {
				emit(DataState.Error)
			}
		} catch (e: Exception) {
			emit(DataState.Error)
		}
	}

	override suspend fun getContentDetails(id: Int): Result<ContentData> {
		return try {
			val response = contentsService.getContentDetails(
				deviceId = apiClientConfig.deviceId,
				acceptLanguage = apiClientConfig.locale(),
				appName = apiClientConfig.appName,
				id = id,
			)
			if (response.isSuccessful) {
				Result.success(response.body()!!.mapToContentData())
			} else {
				// An HTTP failure carries the response's status message, while a thrown exception
				// is passed through as it is.
				Result.failure(Throwable(response.message()))
			}
		} catch (e: Exception) {
			Result.failure(e)
		}
	}

	override fun getContentEpisodes(
		id: Int,
		page: Int?,
	): Flow<DataState<PaginationData<EpisodeData>>> = flow {
		emit(DataState.Loading)
		try {
			val response = contentsService.getContentEpisodes(
				deviceId = apiClientConfig.deviceId,
				acceptLanguage = apiClientConfig.locale(),
				appName = apiClientConfig.appName,
				id = id,
				page = page,
			)
			if (response.isSuccessful) {
				emit(DataState.Data(response.body()!!.mapToPaginationData()))
			} else {
				emit(DataState.Error)
			}
		} catch (e: Exception) {
			emit(DataState.Error)
		}
	}

	override suspend fun getNextTitle(): NextTitleData? {
		return try {
			val response = contentsService.getNextTitle(
				deviceId = apiClientConfig.deviceId,
				acceptLanguage = apiClientConfig.locale(),
				appName = apiClientConfig.appName,
			)
			if (response.isSuccessful) {
				// Here a missing body gives null rather than an error, so a caller cannot tell "no
				// next title" from a failed request.
				response.body()?.mapToNextTitleData()
			} else {
				null
			}
		} catch (e: Exception) {
			null
		}
	}
}
