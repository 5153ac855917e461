package com.belsarix.androidx.forms.data.answers

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Integral types convert exactly; floating-point values go through their shortest decimal text,
 * so 0.1f becomes 0.1 rather than its binary expansion.
 */
fun convertToBigDecimal(number: Number): BigDecimal = when (number) {
    is BigDecimal -> number
    is BigInteger -> BigDecimal(number)
    is Int, is Long, is Short, is Byte -> BigDecimal.valueOf(number.toLong())
    else -> BigDecimal(number.toString())
}

/**
 * Fractions are truncated toward zero.
 */
fun convertToBigInteger(number: Number): BigInteger = when (number) {
    is BigInteger -> number
    is BigDecimal -> number.toBigInteger()
    is Int, is Long, is Short, is Byte -> BigInteger.valueOf(number.toLong())
    else -> BigDecimal(number.toString()).toBigInteger()
}

@JvmName("numberToBigDecimal")
fun Number.convertToBigDecimal(): BigDecimal = convertToBigDecimal(this)

@JvmName("numberToBigInteger")
fun Number.convertToBigInteger(): BigInteger = convertToBigInteger(this)
