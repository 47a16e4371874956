/*
 * Gates back navigation so only one pop is granted at a time; each granted pop stays locked until
 * unlock is called.
 */
package com.ralvofen.moviefeed

internal class BackPressGuard(
    private val debounceMs: Long = 500L
) {
    @Volatile
    private var isLocked: Boolean = false

    private var lastBackTime: Long = 0L

    @Synchronized
    fun canPop(): Boolean {
        val now = System.currentTimeMillis()
        // Both conditions must hold: with the default 500 ms, a call 300 ms after the last granted
        // pop is refused even when unlocked.
        val isAllowed = !isLocked && (now - lastBackTime > debounceMs)
        if (isAllowed) {
            lastBackTime = now
            isLocked = true
        }
        return isAllowed
    }

    fun unlock() {
        isLocked = false
    }
}
