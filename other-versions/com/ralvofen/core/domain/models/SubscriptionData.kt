/*
 * Keeps every subscription field, prices included, as a non-null string.
 */
package com.ralvofen.core.domain.models

data class SubscriptionData(
    val id: String,
    val title: String,
    val price: String,
    val discountPrice: String,
    val imageUrl: String,
    val appStoreIdentifier: String
)
