/*
 * Key function that returns null for every coin package, ignoring its fields.
 */
package com.ralvofen.moviefeed.ui.gamification

import com.ralvofen.kinolenta.domain.models.CoinPackageData

private object CoinPackageListKey : (CoinPackageData) -> Nothing? {
    override fun invoke(item: CoinPackageData): Nothing? = null
}
