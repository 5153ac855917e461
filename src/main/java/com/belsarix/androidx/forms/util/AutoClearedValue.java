/*
 * Holds a value as a Kotlin read-write delegated property and drops it when its lifecycle owner is
 * destroyed. The constructor registers this object as an observer, and onDestroy then sets the
 * stored value to null. Each read goes through KotlinUtils.isSome. When that check rejects the
 * value, the read throws IllegalStateException naming the property.
 */
package com.belsarix.androidx.forms.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AutoClearedValue<OwnerT extends LifecycleOwner, ValueT> implements DefaultLifecycleObserver, ReadWriteProperty<Object, ValueT> {
  /**
   * Volatile, so a read on another thread sees the clear made in onDestroy.
   */
  public volatile Object _value;

  public AutoClearedValue(OwnerT lifecycleOwner, ValueT value) {
    this._value = value;
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  @Override
  public ValueT getValue(Object thisRef, KProperty<?> property) {
    Object v = this._value;
    if (KotlinUtils.isSome(v)) {
      return (ValueT) v;
    } else {
      String errorMessage = "Should never get " + propertyName(thisRef, property) + " when it might not be available";
      throw new IllegalStateException(errorMessage.toString());
    }
  }

  @Override
  public void setValue(Object thisRef, KProperty<?> property, ValueT value) {
    this._value = value;
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    this._value = null;
  }

  @Override
  public String toString() {
    return "AutoClearedValue(" + this._value + ")";
  }

  public final String propertyName(Object thisRef, KProperty property) {
    return thisRef + "." + property.getName();
  }
}
