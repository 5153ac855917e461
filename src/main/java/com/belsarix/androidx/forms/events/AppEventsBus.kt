/*
 * A process-wide RxJava event stream. post hands each event only to whoever is subscribed at that
 * moment; nothing is replayed to later subscribers.
 */
package com.belsarix.androidx.forms.events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Application-wide bus: subscribers receive the events posted after they subscribe.
 */
object AppEventsBus {
    /**
     * toSerialized lets post be called from several threads at once.
     */
    private val events: Subject<AppEvent> = PublishSubject.create<AppEvent>().toSerialized()

    @get:JvmName("observableEventsProperty")
    val observableEvents: Observable<AppEvent>
        get() = events.hide()

    @JvmStatic
    fun getObservableEvents(): Observable<AppEvent> = observableEvents

    @JvmStatic
    fun post(event: AppEvent) {
        events.onNext(event)
    }
}
