/*
 * Records items as added or removed, with one Mutex guarding both lists so each move and lookup
 * runs as one step across coroutines.
 */
package com.ralvofen.kinolenta.data.api.repositories.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemovedAddedList<T> {

    private val mutex = Mutex()
    private val removedList = mutableListOf<T>()
    private val addedList = mutableListOf<T>()
    suspend fun addToAdded(item: T) {
        mutex.withLock {
            addedList.add(item)
            // remove drops only the first equal element, so an item put in removedList twice is
            // still there after one addToAdded.
            removedList.remove(item)
        }
    }

    suspend fun addToRemoved(item: T) {
        mutex.withLock {
            removedList.add(item)
            addedList.remove(item)
        }
    }

    suspend fun containsAdded(item: T) = mutex.withLock {
        addedList.contains(item)
    }

    suspend fun containsRemoved(item: T) = mutex.withLock {
        removedList.contains(item)
    }
}
