package com.belsarix.androidx.forms.events

/**
 * Posted once a downloaded theme has been applied.
 */
object ThemeChangeEvent : AppEvent {
    override fun toString(): String = "ThemeChangeEvent"
}
