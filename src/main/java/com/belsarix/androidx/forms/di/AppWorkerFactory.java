/*
 * Resolves a worker class name to a class, first directly and then through the table of moved
 * names, and picks a child factory for it from the injected map. An exact key match wins.
 * Otherwise the first registered key that is the resolved class or a subclass of it is used. The
 * chosen provider yields a ChildWorkerFactory, which builds the worker. A failure in the factory
 * step, and a name that cannot be resolved, are each logged as a warning and return null rather
 * than an exception.
 */
package com.belsarix.androidx.forms.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

/**
 * Creates workers through injected child worker factories, keyed by worker class.
 *
 * Worker class names that no longer resolve are looked up in the table of moved workers.
 */
public final class AppWorkerFactory extends WorkerFactory {
  /**
   * A provider is asked for its ChildWorkerFactory only when a worker is created, not when the map
   * is injected.
   */
  public final Map<Class<? extends ListenableWorker>,
      Provider<ChildWorkerFactory<? extends ListenableWorker>>> creators;

  public AppWorkerFactory(
      Map<Class<? extends ListenableWorker>,
      Provider<ChildWorkerFactory<? extends ListenableWorker>>> creators)
  {
    this.creators = creators;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
    Class<? extends ListenableWorker> clazz;
    try {
      // A name that still loads is used as it is, so the moved-workers table is consulted only
      // after this lookup fails.
      clazz = (Class<? extends ListenableWorker>)Class.forName(workerClassName);
    } catch (ClassNotFoundException e) {
      try {
        // Old package names map to new ones; for example, data.source.network.ReportEventWorker
        // becomes data.uplink.ReportEventWorker.
        String movedWorkerName = AppWorkerFactoryKt.getMOVED_WORKERS().get(workerClassName);
        // A name that is not in the table leaves clazz null, and the check below then treats it as
        // not found.
        clazz = (movedWorkerName != null) ? (Class<? extends ListenableWorker>)Class.forName(movedWorkerName) : null;
      } catch (ClassNotFoundException classNotFoundException) {
        // The mapped name can also fail to load, and that case ends the same way as an unmapped
        // name.
        clazz = null;
      }
    }
    // This stays null on every failure path, so callers receive null rather than an exception.
    ListenableWorker worker = null;

    if (KotlinUtils.isSome(clazz)) {
      Provider<ChildWorkerFactory<? extends ListenableWorker>> factoryProvider = creators.get(clazz);
      if (factoryProvider == null) {
        // fall back to the first registered worker class the looked-up class is assignable from
        Iterator<Map.Entry<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>>> iterator =
            creators.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> entry = iterator.next();
          // This matches when the registered key is clazz itself or a subclass of it; when several
          // keys match, the map's iteration order decides which one wins.
          if (clazz.isAssignableFrom(entry.getKey())) {
            factoryProvider = entry.getValue();
            break;
          }
        }
      }

      if (factoryProvider != null) {
        try {
          // Building the factory can itself throw, so the provider call sits inside the try.
          ChildWorkerFactory<? extends ListenableWorker> factory = factoryProvider.get();
          if (factory != null) {
            // A null factory leaves worker null, and nothing is logged.
            worker = factory.createWorker(appContext, workerParameters);
          }
        } catch (Throwable t) {
          // recover from error
          FormsLog.logWarning("AppWorkerFactory", "createWorker", "Worker " + workerClassName + " could not be created: " + t);
        }
      }
    } else {
      // Reached when neither the given name nor its moved name resolves to a class.
      FormsLog.logWarning("AppWorkerFactory", "createWorker", "Class for " + workerClassName + " was not found");
    }

    return worker;
  }
}
