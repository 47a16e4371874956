package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.SubscriptionData

/**
 * Arguments are positional, so their order must match SubscriptionData's constructor. An empty
 * list maps to an empty list.
 */
fun SubscriptionsDto.mapToSubscriptionDataList(): List<SubscriptionData> = this.subscriptions.map {
    SubscriptionData(
            it.id,
            it.title,
            it.price,
            it.discountPrice,
            it.imageUrl,
            it.appStoreIdentifier
    )
}
