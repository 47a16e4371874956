/*
 * Authentication UI states: Success carries the token string, Error the thrown cause.
 */
package com.ralvofen.moviefeed

sealed class AuthUiState {
	object Idle : AuthUiState()

	object Loading : AuthUiState()

	data class Success(val token: String) : AuthUiState()

	data class Error(val throwable: Throwable) : AuthUiState()
}
