/*
 * Exposes two independent paged lists, coin transactions and payment history. Each list is driven
 * by a PaginationHandler that fetches a page from the user repository. Both handlers get
 * viewModelScope, which is cancelled when the view model is cleared. The UI collects each state
 * flow and calls the matching load-next method to ask for more. The two lists share only the
 * repository.
 */
package com.ralvofen.kinolenta.ui.screens.transcations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class TransactionsViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * The lambda turns a page value into one repository call; page tracking happens inside the
     * handler.
     */
    private val _coinTransactionsState = PaginationHandler<CoinTransactionData>(viewModelScope) { page ->
        userRepository.getCoinTransactions(page)
    }

    /**
     * Must stay below the handler, because initializers run top to bottom and an earlier read
     * would find it unset.
     */
    val coinTransactionsState: StateFlow<PaginationUiState<CoinTransactionData>> = _coinTransactionsState.state

    /**
     * Only forwards to the handler, so repeat calls while loading are handled there.
     */
    fun loadNextCoinTransactionPage() {
        _coinTransactionsState.loadNextPage()
    }

    /**
     * A separate handler lets payment history page and fail independently of coin transactions.
     */
    private val _paymentHistoryState = PaginationHandler<PaymentHistoryData>(viewModelScope) { page ->
        userRepository.getPaymentHistory(page)
    }

    val paymentHistoryState: StateFlow<PaginationUiState<PaymentHistoryData>> = _paymentHistoryState.state

    fun loadNextPaymentHistoryPage() {
        _paymentHistoryState.loadNextPage()
    }
}
