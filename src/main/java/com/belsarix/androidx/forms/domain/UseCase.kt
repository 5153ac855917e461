package com.belsarix.androidx.forms.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.Either
import arrow.core.left
import com.belsarix.androidx.forms.rx.AppSchedulers
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * A self-contained task that runs [execute] on the [taskScheduler] and reports the
 * outcome, success or failure, as an [Either] through [LiveData].
 *
 * [executeSynchronously] runs the same work directly on the calling thread.
 */
abstract class UseCase<in P, R>(
    val taskScheduler: Scheduler = AppSchedulers.computation()
) {
    operator fun invoke(parameters: P, result: MutableLiveData<Either<Throwable, R>>) {
        try {
            // scheduleDirect can throw if the scheduler rejects the task. That failure is posted
            // as a left value instead of escaping to the caller.
            taskScheduler.scheduleDirect {
                // executeCatching turns non-fatal errors into a left value, so the LiveData always
                // receives an outcome.
                result.postValue(executeCatching(parameters))
            }
        } catch (error: Exception) {
            result.postValue(error.left())
        }
    }

    /**
     * Each call returns a new LiveData. Its value arrives later, from the scheduler thread.
     */
    operator fun invoke(parameters: P): LiveData<Either<Throwable, R>> {
        val result = MutableLiveData<Either<Throwable, R>>()
        invoke(parameters, result)
        return result
    }

    open fun executeCatching(parameters: P): Either<Throwable, R> {
        // runBlocking lets Either.catch run from this non-suspending method. With Unconfined it
        // runs on, and blocks, the scheduler thread.
        return runBlocking(Dispatchers.Unconfined) {
            Either.catch { execute(parameters) }
        }
    }

    /**
     * Runs the use case directly on the calling thread, without the [taskScheduler].
     *
     * @throws  Exception Whatever was thrown by [execute].
     */
    open fun executeSynchronously(parameters: P): R {
        return execute(parameters)
    }

    abstract fun execute(parameters: P): R
}
