/*
 * Covariant result wrapper; Loading and Error, typed Nothing, fit any DataState<T>.
 */
package com.ralvofen.kinolenta.domain.utils

sealed interface DataState<out T> {
	data object Loading : DataState<Nothing>
	data class Data<T>(val item: T) : DataState<T>
	data object Error : DataState<Nothing>
}
