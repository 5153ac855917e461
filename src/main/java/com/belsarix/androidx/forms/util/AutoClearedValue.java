package com.belsarix.androidx.forms.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

/**
 * Holds a value until the owner's lifecycle reaches onDestroy, then drops it so the owner no
 * longer keeps it alive.
 */
public final class AutoClearedValue implements DefaultLifecycleObserver {
  /**
   * Volatile so a read on one thread sees the clear made in onDestroy.
   */
  public volatile Object _value;

  public AutoClearedValue(LifecycleOwner lifecycleOwner, Object value) {
    this._value = value;
    // Registering here ties clearing to this owner. A value set later is still cleared only by
    // this owner's destroy.
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  public Object getValue(Object thisRef, KProperty property) {
    Object v = this._value;
    // Reading after onDestroy, or before a value is set, throws instead of returning null.
    if (KotlinUtils.isSome(v)) {
      return v;
    } else {
      String errorMessage = "Should never get " + propertyName(thisRef, property) + " when it might not be available";
      throw new IllegalStateException(errorMessage.toString());
    }
  }

  public void setValue(Object thisRef, KProperty property, Object value) {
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
