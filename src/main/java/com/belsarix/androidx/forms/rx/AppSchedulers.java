package com.belsarix.androidx.forms.rx;

import android.os.Handler;
import android.os.Looper;

import com.belsarix.androidx.forms.FormsLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The schedulers the application runs its work on. The queues each run their tasks one at a time,
 * in submission order, on their own thread.
 */
public final class AppSchedulers {
    private static final Scheduler BACKGROUND_QUEUE = serialQueue("background-queue");
    private static final Scheduler DIAGNOSTICS_QUEUE = serialQueue("diagnostics-queue");
    private static final Scheduler RESOURCES_QUEUE = serialQueue("resources-queue");

    private AppSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler backgroundQueue() {
        return BACKGROUND_QUEUE;
    }

    public static Scheduler diagnosticsQueue() {
        return DIAGNOSTICS_QUEUE;
    }

    public static Scheduler resourcesQueue() {
        return RESOURCES_QUEUE;
    }

    /**
     * Runs tasks on the thread that schedules them, queued behind the task already running there.
     */
    public static Scheduler queueOnSameThread() {
        return Schedulers.trampoline();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the action at once when called on the main thread, otherwise posts it there.
     */
    public static void executeOnMainThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static void executeOnMainThread(Function0<Unit> action) {
        executeOnMainThread((Runnable) action::invoke);
    }

    /**
     * As {@link #executeOnMainThread(Runnable)}, but an exception thrown by the action is logged
     * instead of propagated.
     */
    public static void executeOnMainThreadCatching(Runnable action) {
        executeOnMainThread(() -> {
            try {
                action.run();
            } catch (Exception e) {
                FormsLog.logErrorLocally("AppSchedulers", "executeOnMainThreadCatching", e);
            }
        });
    }

    private static Scheduler serialQueue(String name) {
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
        return Schedulers.from(Executors.newSingleThreadExecutor(threadFactory));
    }
}
