package com.ralvofen.moviefeed.ui.gamification

private object CoinPackageListKey : (CoinPackage) -> Nothing? {
    /**
     * No key is given for any package, so list items are identified by position.
     */
    override fun invoke(item: CoinPackage): Nothing? = null
}
