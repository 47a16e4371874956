/*
 * Exposes app info as a single stream of load states, read as a property.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.AppInfoData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface LinksRepository {
    val links : Flow<DataState<AppInfoData>>
}
