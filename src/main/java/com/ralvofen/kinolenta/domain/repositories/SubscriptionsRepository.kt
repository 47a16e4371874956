/*
 * Subscriptions arrive as a DataState flow of a whole list, with no paging.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SubscriptionsRepository {
    fun getSubscriptions(): Flow<DataState<List<SubscriptionData>>>
}
