/*
 * One bottom bar entry: label, icon resource, target route, tint switch.
 */
package com.ralvofen.moviefeed

data class BottomNavigationItem(
    val title: String,
    val iconResId: Int,
    val route: String,
    val disableTint: Boolean
)
