/*
 * Streams the subscription list through load states; the list itself may be null.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.SubscriptionData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SubscriptionsRepository {
    val subscriptions: Flow<DataState<List<SubscriptionData>?>>
}
