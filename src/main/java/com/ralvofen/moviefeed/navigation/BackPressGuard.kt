package com.ralvofen.moviefeed.navigation

/**
 * Thread-safe guard against double-taps and race conditions on back press
 */
internal class BackPressGuard(
    private val debounceMs: Long = 500L
) {
    @Volatile
    private var isLocked = false
    private var lastBackTime = 0L

    /**
     * @return true if back press is allowed, false if should be ignored
     */
    @Synchronized
    fun canPop(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A press passes only if the guard is unlocked and more than debounceMs has passed since
        // the last accepted press. With 500 ms and a last press at 1000, a press at 1400 is
        // refused.
        return if (!isLocked && currentTime - lastBackTime > debounceMs) {
            lastBackTime = currentTime
            isLocked = true
            true
        } else {
            false
        }
    }

    /**
     * Unlock must be called after each accepted pop, or every later press is refused.
     */
    fun unlock() {
        isLocked = false
    }
}
