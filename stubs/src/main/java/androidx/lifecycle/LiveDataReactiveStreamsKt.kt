/* Stand-in for the Kotlin extension of androidx.lifecycle:lifecycle-reactivestreams (see LiveDataReactiveStreams). */
package androidx.lifecycle

import org.reactivestreams.Publisher

fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
