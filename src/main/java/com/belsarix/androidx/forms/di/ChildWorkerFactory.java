/*
 * Contract for building one worker type from a context and WorkManager parameters;
 * AppWorkerFactory chooses an implementation by worker class.
 */
package com.belsarix.androidx.forms.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory<WorkerT extends ListenableWorker> {
  WorkerT createWorker(Context context, WorkerParameters workerParameters);
}
