package com.ralvofen.kinolenta.domain.models

/**
 * Both prices stay Strings as given, with no numeric parsing or comparison.
 */
data class SubscriptionData(
    val id: String,
    val title: String,
    val price: String,
    val discountPrice: String,
    val imageUrl: String,
    val appStoreIdentifier: String,
)
