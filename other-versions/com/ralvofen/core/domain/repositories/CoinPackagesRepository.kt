/*
 * Exposes coin packages as a stream of load states whose data may be null.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.CoinPackagesData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface CoinPackagesRepository {
    val coinPackages: Flow<DataState<CoinPackagesData?>>
}
