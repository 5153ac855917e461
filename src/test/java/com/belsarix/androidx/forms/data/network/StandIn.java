package com.belsarix.androidx.forms.data.network;

import static org.junit.Assert.fail;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import stubs.server.StandInServer;

/**
 * Test support: the stand-in server on a loopback port as the app's server, and WorkManager run by
 * the test with the app's worker factory.
 */
public final class StandIn {
    private StandIn() { }

    public static StandInServer start(FormsApplication app) throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        FormsApplication.setServerUrl(server.baseUrl());
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor())
                .build());
        return server;
    }

    /** Puts this device in the organization, as assigned. */
    public static void assign(StandInServer server) throws Exception {
        server.addOrganization("org-key", "Org", true);
        FormsApplication.legacyUpdateState(ApplicationState.REQUEST_ASSIGNMENT, "Olga", null, "org-key", null, null, null);
        runWorker(RequestAssignmentWorker.class, Data.EMPTY, null);
        runWorker(CheckAssignmentWorker.class, Data.EMPTY, null);
    }

    /**
     * Lets every enqueued app work run (constraints met), following chains and the work it enqueues,
     * until none is left to run; work that asked to be retried stays enqueued.
     */
    public static List<WorkInfo> runEnqueuedWork(FormsApplication app) throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        Set<UUID> driven = new HashSet<>();
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            List<WorkInfo> infos = workManager.getWorkInfosByTag("DmWorker").get();
            boolean busy = false;
            for (WorkInfo info : infos) {
                if (info.getState() == WorkInfo.State.RUNNING) {
                    busy = true;
                } else if (info.getState() == WorkInfo.State.ENQUEUED && driven.add(info.getId())) {
                    driver.setAllConstraintsMet(info.getId());
                    busy = true;
                }
            }
            if (!busy) {
                return infos;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("work still running: " + infos);
            }
            Thread.sleep(20);
        }
    }

    /** Runs one worker of the app's worker factory and returns its result; an error fails it, as in WorkManager. */
    public static ListenableWorker.Result runWorker(Class<? extends ListenableWorker> workerClass, Data input, FormsApplication app) throws Exception {
        FormsApplication application = app != null ? app : FormsApplication.getAppContext();
        try {
            return TestListenableWorkerBuilder.from(application, workerClass)
                    .setWorkerFactory(application.getWorkManagerConfiguration().getWorkerFactory())
                    .setInputData(input)
                    .build()
                    .startWork()
                    .get();
        } catch (ExecutionException e) {
            return ListenableWorker.Result.failure();
        }
    }
}
