package com.belsarix.androidx.forms.events

/**
 * Posted when a push notification from the server arrives.
 */
object PushNotificationReceivedEvent : AppEvent {
    override fun toString(): String = "PushNotificationReceivedEvent"
}
