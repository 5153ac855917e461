/*
 * Turns a Single built by a subclass into LiveData that emits Right(value) on success or
 * Left(error) on failure. The subscription lives only while an observer is active.
 */
package com.belsarix.androidx.forms.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.belsarix.androidx.forms.util.isSome
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

abstract class RxSingleUseCase<in P, R : Any>(
        private val workScheduler: Scheduler? = null
) {
    fun executeInLiveData(parameters: P): LiveData<Either<Throwable, R>> {
        val prepared = createWork(parameters)
        // A null workScheduler is the default, and it leaves the Single on the subscribing thread.
        // Otherwise subscribeOn moves the subscription onto the given scheduler.
        val scheduled = if (workScheduler.isSome()) {
            prepared.subscribeOn(workScheduler!!)
        } else {
            prepared
        }
        return MutableLiveDataDisposable(scheduled)
    }

    abstract fun createWork(parameters: P): Single<R>

    class MutableLiveDataDisposable<R : Any>(
            val computation: Single<R>
    ) : MutableLiveData<Either<Throwable, R>>() {
        private var disposable = SerialDisposable()

        override fun onActive() {
            // The Single is resubscribed on each activation, so its result is recomputed each
            // time.
            disposable.set(computation.subscribeBy(
                    onError = { postValue(it.left()) },
                    onSuccess = { postValue(it.right()) })
            )
        }

        override fun onInactive() {
            // Disposing on inactivity drops a pending result, so no value is posted while nothing
            // observes.
            disposable.set(null)
        }
    }
}
