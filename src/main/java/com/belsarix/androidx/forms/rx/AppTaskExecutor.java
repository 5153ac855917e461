package com.belsarix.androidx.forms.rx;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Executors backed by the application's schedulers, for APIs that take an {@link Executor}.
 */
public final class AppTaskExecutor {
    public static final Executor computationExecutor = command -> Schedulers.computation().scheduleDirect(command);

    private AppTaskExecutor() {
    }
}
