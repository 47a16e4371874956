/*
 * Exposes coin packages as a DataState flow, so collectors see loading, data and error states over
 * time.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.CoinPackagesData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface CoinPackagesRepository {
    fun getCoinPackages(): Flow<DataState<CoinPackagesData>>
}
