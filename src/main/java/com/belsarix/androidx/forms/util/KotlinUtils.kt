/*
 * Top-level helpers used across the forms code. They cover build-configuration switches,
 * device-size checks, null-as-option checks with contracts that let callers smart-cast,
 * overflow-checked Long arithmetic, LiveData updates from any thread, NodeList access, MD5 file
 * hashing and DOM serialization. Assertions log through FormsLog and throw only when
 * isInDebugConfig is true. The helpers share no state, and none needs to be called in a set order.
 */
@file:JvmName("KotlinUtils")
@file:JvmMultifileClass

package com.belsarix.androidx.forms.util

import android.content.Context
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.belsarix.androidx.forms.FormsLog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.math.abs
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.source
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.w3c.dom.ls.DOMImplementationLS

@Suppress("NOTHING_TO_INLINE")
inline fun ignoreError(@Suppress("UNUSED_PARAMETER") e: Throwable): Unit = Unit

/**
 * This is always false, so runOnlyWhenDebugConfig never runs its block, isInReleaseConfig is true
 * and mapConfigMode returns its release argument.
 */
val isInDebugConfig: Boolean
  get() = false

fun runOnlyWhenDebugConfig(fn: () -> Unit) {
  if (isInDebugConfig) fn()
}

val isInReleaseConfig: Boolean get() = !isInDebugConfig

inline fun <T> mapConfigMode(release: T, debug: T): T = if (isInDebugConfig) debug else release

/**
 * It returns the receiver unchanged. Calling it on a when makes that when an expression, which
 * forces the compiler to require every case to be covered.
 */
fun <T> T.getExhaustive(): T = this

/**
 * The size bits are masked out of screenLayout, so both LARGE and XLARGE screens count as tablets.
 */
val Context.isTablet: Boolean get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
val Context.isTabletAndPortrait: Boolean get() = this.isTablet && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Extensions for [Data]
 */
fun Data.isEmpty(): Boolean = this == Data.EMPTY || this.keyValueMap.isEmpty()

/**
 * The message lambda is evaluated only when the check fails.
 */
fun check(value: Boolean, lazyMessage: () -> Any) {
  if (!value) {
    throw IllegalStateException(lazyMessage().toString())
  }
}

/**
 * keeps only element nodes, removing whitespace text and other node types
 */
inline fun NodeList.filterElementNodes(): List<Node> = (0 until this.length).map { this[it] }.filter { it.nodeType == Node.ELEMENT_NODE }

inline operator fun NodeList.get(n: Int): Node = this.item(n)

val NodeList.indices: IntRange get() = 0 until this.length

@JvmName("isSomeValue")
@OptIn(ExperimentalContracts::class)
inline fun <A : Any> isSome(a: A?): Boolean {
  // The contract lets the compiler smart-cast a to non-null wherever this returns true.
  contract { returns(true) implies (a != null) }
  return a != null
}

@OptIn(ExperimentalContracts::class)
inline fun <A : Any> A?.isSome(): Boolean {
  contract { returns(true) implies (this@isSome != null) }
  return this != null
}

/**
 * A null receiver throws NoSuchElementException, the same way Option.get fails on None.
 */
fun <A : Any> A?.get(): A = this ?: throw NoSuchElementException()

@JvmName("isNoneValue")
@Suppress("NOTHING_TO_INLINE")
inline fun <A : Any> isNone(a: A?): Boolean = !isSome(a)

@OptIn(ExperimentalContracts::class)
inline fun <A : Any> A?.isNone(): Boolean {
  // The contract gives the smart-cast on the false branch, because false means the receiver is
  // non-null.
  contract { returns(false) implies (this@isNone != null) }
  return this == null
}

fun <T> safelySetValue(data: MutableLiveData<T>, value: T) {
  // On the main thread the value is set at once. Elsewhere, postValue delivers it later on the
  // main thread, and a later post made before delivery replaces an earlier pending one.
  if (ArchTaskExecutor.getInstance().isMainThread) {
    data.value = value
  } else {
    data.postValue(value)
  }
}

infix fun Long.addExact(target: Long): Long {
  val result = this + target
  // Overflow happens only when both operands share a sign that the result lacks. For example,
  // Long.MAX_VALUE + 1 wraps to MIN_VALUE, both xors are negative and it throws.
  if ((this xor result) and (target xor result) < 0) {
    throw ArithmeticException("long overflow")
  }

  return result
}

infix fun Long.multiplyExact(target: Long): Long {
  val result = this * target
  if (

    // cheap check - overflow is only possible if either operand needs more than 31 bits
    (abs(this) or abs(target)) ushr 31 != 0L &&

    // more accurate check which determines whether the multiplication overflowed
    (
        ((target != 0L) && (result / target != this)) ||

        // also need to consider MIN_VALUE * -1, which overflows back to MIN_VALUE
        (this == Long.MIN_VALUE && target == -1L)
    )
  ) {
    throw ArithmeticException("long overflow")
  }

  return result
}

infix fun Long.subtractExact(target: Long): Long {
  val result = this - target // Math.subtractExact(a, b)
  // Overflow needs operands of differing sign and a result whose sign differs from this. For
  // example, MIN_VALUE - 1 wraps to MAX_VALUE and it throws.
  if ((this xor result) and (target xor this) < 0) {
    throw ArithmeticException("long overflow")
  }

  return result
}

/**
 * Unlike default, the fallback may be null, so the result stays nullable.
 */
fun <A> A?.default_(default: A?) = this ?: default

fun <A> A?.default(default: A): A = this ?: default

@JvmName("defaultValue")
fun <A> default(value: A?, default: A): A = value ?: default

@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>?.getLastOrNull(): T? = this?.lastOrNull()

fun <ValueT> autoCleared(fragment: Fragment, default: ValueT? = null): AutoClearedValue<Fragment, ValueT> = AutoClearedValue(fragment, default)

fun <ValueT> autoCleared(activity: ComponentActivity, default: ValueT? = null): AutoClearedValue<ComponentActivity, ValueT> = AutoClearedValue(activity, default)

/**
 * RxJava's SerialDisposable.set disposes the previously held disposable. It returns false when the
 * serial is already disposed, and in that case it disposes the new one as well.
 */
fun set(serialDisposable: SerialDisposable, disposable: Disposable): Boolean = serialDisposable.set(disposable)

inline fun <T> T.ignore(): Unit = Unit

@JvmName("ignoreValue")
@Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
inline fun <T> ignore(value: T): Unit = Unit

/**
 * Assertions hold only in the debug configuration; in release a failed one is logged.
 */
fun assertTrue(condition: Boolean) {
  if (!condition) {
    // Because isInDebugConfig is false, a failed assertion is only logged and execution continues.
    assertError("Assertion failed")
  }
}

fun assertError(message: String) {
  FormsLog.logErrorLocally("KotlinUtils", "assertError", message)
  runOnlyWhenDebugConfig { throw AssertionError(message) }
}

@Throws(IOException::class)
fun md5hex(file: File): String {
  return try {
    // The whole file is streamed through the MD5 hasher into a discarding sink, and the result is
    // the digest as 32 lowercase hex characters.
    file.source().use { fileSource ->
      HashingSource.md5(fileSource).use { hashingSource ->
        hashingSource.buffer().readAll(blackholeSink())
        hashingSource.hash.hex()
      }
    }
  } catch (e: FileNotFoundException) {
    FormsLog.logErrorLocally("KotlinUtils", "md5hex", e)
    // A missing file is logged and rethrown wrapped in IOException. Other I/O errors propagate as
    // they are.
    throw IOException("Context file to hash not found", e)
  }
}

/**
 * Serialize this document into its string representation
 */
fun Document.serializeToString(): String {
  val onto = this
  // A DOM implementation that supports Load and Save serializes directly. Otherwise an identity
  // XSLT transform writes the document, without indentation, into a string.
  val lsFactory = (onto.implementation as? DOMImplementationLS).toOption()
  return when(lsFactory) {
    is None -> {
      // if the `DOMImplementationLS` that comes from `onto.implementation` fails we can fallback to the transformer
      StringWriter()
        .use { writer ->
          val transformer = TransformerFactory.newInstance().newTransformer()
          transformer.setOutputProperty("indent", "no")
          transformer.transform(DOMSource(onto), StreamResult(writer))
          writer.flush()

          writer.toString()
        }
    }
    is Some -> {
      lsFactory.t.createLSSerializer().writeToString(onto)
    }
  }
}
