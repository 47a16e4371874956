/*
 * Loads the list of subscriptions from the network as a cold Flow, so each collector triggers its
 * own request. Every run emits Loading first and then one result: either Data with the mapped
 * list, or Error. Error is emitted both for a non-successful HTTP response and for any exception
 * thrown during the call or the mapping.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToSubscriptionDataList
import com.ralvofen.kinolenta.data.api.requests.SubscriptionsService
import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubscriptionsRepositoryImpl @Inject constructor(
  private val apiClientConfig: ApiClientConfig,
  private val subscriptionsService: SubscriptionsService
) : SubscriptionsRepository {
    override fun getSubscriptions(): Flow<DataState<List<SubscriptionData>>> =
    flow {
        emit(DataState.Loading)
        try {
            // The locale is read at request time, so a language change is picked up by the next
            // collection.
            val response = subscriptionsService.getSubscriptions(
                apiClientConfig.deviceId,
                apiClientConfig.locale.invoke(),
                apiClientConfig.appName
            )
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the catch below turns
                // that into Error.
                emit(DataState.Data(response.body()!!.mapToSubscriptionDataList()))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.Error)
        }
    }

}
