/*
 * Holds fixed composable lambdas that render TransactionsScreenContent from hand-built pagination
 * states with do-nothing callbacks, so the screen can be shown without a view model. Two lambdas
 * render the whole screen: one with both lists empty, the other with a single coin entry and an
 * empty payment history. Every state here is PaginationUiState.Data with both flags false and a
 * null last argument. The third lambda renders one placeholder row and needs a LazyItemScope, so
 * it only runs inside a lazy list.
 */
package com.ralvofen.kinolenta.ui.screens.transcations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState

object ComposableSingletonsTransactionsScreenKt {

  // Preview content: both lists empty
  internal val emptyTransactionsPreview: @Composable () -> Unit = {
    TransactionsScreenContent(
      PaginationUiState.Data(
        emptyList(),
        false,
        false,
        null,
      ),
      PaginationUiState.Data(
        emptyList(),
        false,
        false,
        null,
      ),
      {
      },
      {
      },
      {
      },
    )
  }

  // Preview content: one coin transaction, empty payment history
  internal val singleTransactionPreview: @Composable () -> Unit = {
    TransactionsScreenContent(
      PaginationUiState.Data(
        listOf<CoinTransactionData>(
          CoinTransactionData(
            100,
            "Заголовок",
            "25.12.2000",
          ),
        ),
        false,
        false,
        null,
      ),
      PaginationUiState.Data(
        emptyList(),
        false,
        false,
        null,
      ),
      {
      },
      {
      },
      {
      },
    )
  }

  /**
   * Gives NoItemsItem the awards-history and find-out-more strings, with an empty lambda as its
   * last argument.
   */
  internal val noAwardsItem: @Composable LazyItemScope.() -> Unit = {
    NoItemsItem(
      stringResource(R.string.transactions_history_of_awards),
      stringResource(R.string.transactions_find_out_more),
      {
      },
    )
  }
}
