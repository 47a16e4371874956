/*
 * Wraps an upstream list flow so that each collect call routes every emitted list through a new
 * ContentsFlowCollector before it reaches the caller's collector.
 */
package com.ralvofen.kinolenta.domain.interactors

import com.ralvofen.kinolenta.domain.models.NextTitleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentsFlow(
    private val upstream: Flow<List<NextTitleData>>,
    private val interactor: FeedInteractor
): Flow<List<NextTitleData>> {
    override suspend fun collect(
        collector: FlowCollector<List<NextTitleData>>
    ) {
        upstream.collect(ContentsFlowCollector(collector, interactor))
    }
}
