/*
 * Stand-in for androidx.work:work-rxjava3, which the registry serves only for a WorkManager version
 * that the rest of the build can't take. A worker whose work is an Rx Single, run on a background scheduler.
 */
package androidx.work.rxjava3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private Disposable running;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            running = Single.defer(this::createWork)
                    .subscribeOn(getBackgroundScheduler())
                    .observeOn(Schedulers.from(getTaskExecutor().getSerialTaskExecutor()))
                    .subscribe(completer::set, completer::setException);
            completer.addCancellationListener(() -> running.dispose(), Runnable::run);
            return "RxWorker";
        });
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (running != null) {
            running.dispose();
        }
    }
}
