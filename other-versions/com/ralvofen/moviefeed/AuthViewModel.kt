/*
 * Android ViewModel that privately holds the given AuthUseCase and declares no members.
 */
package com.ralvofen.moviefeed

import androidx.lifecycle.ViewModel

import com.ralvofen.core.domain.usecases.AuthUseCase

class AuthViewModel(private val authUseCase: AuthUseCase) : ViewModel() {
}
