package com.belsarix.androidx.forms.util

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [LiveData] whose value is computed by [compute] on [executor] while it has active observers,
 * and computed again after each [invalidate].
 */
abstract class ComputableLiveData<T>(initialValue: T?, private val executor: Executor) : LiveData<T>() {
    private val invalid = AtomicBoolean(true)
    private val computing = AtomicBoolean(false)

    private val refreshRunnable = Runnable {
        var computed: Boolean
        do {
            computed = false
            if (computing.compareAndSet(false, true)) {
                try {
                    var value: T? = null
                    while (invalid.compareAndSet(true, false)) {
                        computed = true
                        value = compute()
                    }
                    if (computed) {
                        postValue(value)
                    }
                } finally {
                    computing.set(false)
                }
            }
            // Another invalidation may have arrived after the loop released the computing flag.
        } while (computed && invalid.get())
    }

    @Suppress("RestrictedApi")
    private val invalidationRunnable = Runnable {
        val isActive = hasActiveObservers()
        if (invalid.compareAndSet(false, true) && isActive) {
            executor.execute(refreshRunnable)
        }
    }

    init {
        if (initialValue != null) {
            postValue(initialValue)
        }
    }

    override fun onActive() {
        executor.execute(refreshRunnable)
    }

    /**
     * Marks the value stale; it is computed again now if observed, otherwise on the next activation.
     */
    @Suppress("RestrictedApi")
    fun invalidate() {
        ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable)
    }

    protected abstract fun compute(): T
}
