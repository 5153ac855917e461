package com.belsarix.androidx.forms.data.expressions.operators

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.Temporal

/*
 * Conversions used to compare or subtract temporals of different kinds. An Instant is read in the
 * device's default zone, a bare date is taken at its start of day and a bare time on today's date,
 * as the To*ConversionFunctions do. Kinds without the needed fields throw DateTimeException.
 */

fun Temporal.toLocalDate(): LocalDate = when (this) {
    is LocalDate -> this
    is LocalDateTime -> toLocalDate()
    is Instant -> atZone(ZoneId.systemDefault()).toLocalDate()
    is LocalTime -> atDate(LocalDate.now()).toLocalDate()
    else -> LocalDate.from(this)
}

fun Temporal.toLocalDateTime(): LocalDateTime = when (this) {
    is LocalDateTime -> this
    is LocalDate -> atStartOfDay()
    is Instant -> atZone(ZoneId.systemDefault()).toLocalDateTime()
    is LocalTime -> atDate(LocalDate.now())
    else -> LocalDateTime.from(this)
}

fun Temporal.toLocalTime(): LocalTime = when (this) {
    is LocalTime -> this
    is LocalDateTime -> toLocalTime()
    is LocalDate -> atStartOfDay().toLocalTime()
    is Instant -> atZone(ZoneId.systemDefault()).toLocalTime()
    else -> LocalTime.from(this)
}

fun Temporal.normalizeToInstant(): Instant = when (this) {
    is Instant -> this
    else -> toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant()
}

@JvmName("temporalToLocalDate")
fun toLocalDate(temporal: Temporal): LocalDate = temporal.toLocalDate()

@JvmName("temporalToLocalDateTime")
fun toLocalDateTime(temporal: Temporal): LocalDateTime = temporal.toLocalDateTime()

@JvmName("temporalToLocalTime")
fun toLocalTime(temporal: Temporal): LocalTime = temporal.toLocalTime()

@JvmName("temporalNormalizeToInstant")
fun normalizeToInstant(temporal: Temporal): Instant = temporal.normalizeToInstant()
