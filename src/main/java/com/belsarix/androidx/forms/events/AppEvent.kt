package com.belsarix.androidx.forms.events

/**
 * Marker for the events carried by [AppEventsBus].
 */
interface AppEvent
