/*
 * A content provider whose onCreate sets up global RxJava and RxAndroid scheduler hooks and then
 * locks them, so later code cannot change them. The computation scheduler gets a thread-count
 * property set just before it is built, blocking calls are made to fail on non-blocking scheduler
 * threads, and the main-thread scheduler is built to post asynchronous messages on the main
 * looper.
 */
package com.belsarix.androidx.forms.rx;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Initializes the RxJava schedulers for the FormsApplication.
 */
public final class AppSchedulersInitializer extends ContentProvider
{
    private static final String COMPUTATION_THREADS = "rx3.computation-threads";

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreate()
    {
        // Clears any handlers installed earlier so the setup below starts from RxJava's defaults.
        RxJavaPlugins.reset();
        // The property is set inside the init handler, right before the supplier builds the
        // computation scheduler, so it is in place when the thread count is read.
        RxJavaPlugins.setInitComputationSchedulerHandler(supplier ->
        {
            System.setProperty(COMPUTATION_THREADS, "0");
            return supplier.get();
        });

        // Blocking operators called on a computation or single scheduler thread now throw instead
        // of waiting.
        RxJavaPlugins.setFailOnNonBlockingScheduler(true);

        // Main thread scheduler posts asynchronous messages
        final boolean async = true;
        // Asynchronous messages are not held back by synchronization barriers in the main looper's
        // queue.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> AndroidSchedulers.from(Looper.getMainLooper(), async));

        // After lockdown, further plugin setters are ignored, so this must be the last
        // configuration step.
        RxJavaPlugins.lockdown();
        return true;
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs)
    {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri)
    {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues values)
    {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String sortOrder)
    {
        return null;
    }

    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues values, @Nullable final String selection, @Nullable final String[] selectionArgs)
    {
        return 0;
    }
}
