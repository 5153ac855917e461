/*
 * Holds the app-wide singleton. On creation it stores itself in a static field, lets Dagger inject
 * its members, then sets up the icon font, WorkManager and periodic garbage collection, and starts
 * a background load of resources. Most static helpers read or write one private SharedPreferences
 * file, or start activities, through that static instance, so they need onCreate to have run.
 * State changes go through legacyUpdateState: it stores the new state, clears all data on certain
 * moves to NOT_ASSIGNED, and posts the (previous, new) pair to observers. The device ID and
 * identity token are random UUIDs, made on first read and kept afterwards.
 */
package com.belsarix.androidx.forms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.AppWorkerFactory;
import com.belsarix.androidx.forms.di.DaggerAppComponent;
import com.belsarix.androidx.forms.domain.forms.ClearAllDataUseCase;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import jonathanfinerty.once.Once;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The application: builds the object graph, sets WorkManager up with the app's worker factory, and
 * keeps the device's standing with its organization and the user's settings in preferences.
 */
public class FormsApplication extends DaggerApplication implements Configuration.Provider {
    private static final String TAG = "FormsApplication";
    private static final String PREFERENCES_NAME = "forms_application";
    private static final String DIAGNOSTICS_LOG_FILE_NAME = "diagnostics.log";
    public static final String DEFAULT_SERVER_URL = "https://forms.example/";

    /**
     * Keys within the preferences file. Renaming a key leaves values already stored under the old
     * name unread on installed devices.
     */
    private static final String KEY_STATE = "application_state";
    private static final String KEY_OPERATOR_NAME = "operator_name";
    private static final String KEY_EMAIL_ADDRESS = "email_address";
    private static final String KEY_ORG_KEY = "org_key";
    private static final String KEY_ORG_NAME = "org_name";
    private static final String KEY_SSO_TOKEN = "sso_token";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_PRIVATE_SERVER_URL = "private_server_url";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_IDENTITY_TOKEN = "identity_token";
    private static final String KEY_DIAGNOSTICS_LOGGING = "diagnostics_logging";
    private static final String KEY_SAVE_IMAGES_IN_GALLERY = "save_images_in_gallery";
    private static final String KEY_COMMS_CONSENT_TIMESTAMP = "comms_consent_timestamp";

    /**
     * Assigned first thing in onCreate. The preference, file and activity helpers dereference it,
     * so calling them before the application is created throws a NullPointerException.
     */
    private static volatile FormsApplication instance;
    /**
     * Held in memory only, never in preferences, so it is false again after the process restarts.
     * volatile makes a write on one thread visible to reads on others.
     */
    private static volatile boolean orientationChanged;

    /**
     * Dagger sets these during super.onCreate() through the generated members injector. They must
     * therefore stay non-private, and they are null until that call returns.
     */
    @Inject AppWorkerFactory workerFactory;
    @Inject ClearAllDataUseCase clearAllDataUseCase;
    @Inject FormsRepository formsRepository;
    @Inject ResourceManager resourceManager;

    /**
     * Each update posts the (previous, new) states.
     */
    private final MutableLiveData<Pair<ApplicationState, ApplicationState>> applicationStateUpdates = new MutableLiveData<>();

    @Override
    public void onCreate() {
        // Set before anything else, so any static helper called later in onCreate, or by code it
        // starts, finds the instance.
        instance = this;
        // Injects the members, so everything below may use them.
        super.onCreate();
        Once.initialise(this);
        // The icon font of the iconics views (the repeat question's add icon).
        Iconics.init(this);
        Iconics.registerFont(CommunityMaterial.INSTANCE);
        // WorkManager.initialize throws IllegalStateException if WorkManager was already
        // initialized in this process, so it is skipped in that case. It runs after
        // super.onCreate(), because the configuration needs the injected workerFactory.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, getWorkManagerConfiguration());
        }
        com.belsarix.androidx.forms.data.source.gc.GarbageCollector.schedulePeriodicWork(this);
        // Loads resources on the repository's transaction scheduler instead of the main thread,
        // and onCreate returns without waiting for the load.
        formsRepository.getTransactionScheduler().scheduleDirect(() -> resourceManager.loadResourcesFromDatabase(formsRepository));
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Reads the injected workerFactory, which is null until super.onCreate() has injected
        // members.
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    public static FormsApplication getAppContext() {
        return instance;
    }

    private static SharedPreferences preferences() {
        // Looked up on each call. Android caches SharedPreferences by name, so each call returns
        // the same object.
        return instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // region application state

    public LiveData<Pair<ApplicationState, ApplicationState>> getApplicationStateUpdatesLiveData() {
        return applicationStateUpdates;
    }

    /**
     * A fresh installation is not assigned; a stored value this version does not know is NO_STATE.
     */
    public static ApplicationState getState() {
        // Example: a stored "ASSIGNED" maps to ApplicationState.ASSIGNED. A name no longer in the
        // enum makes valueOf throw IllegalArgumentException, and the method returns NO_STATE.
        String stored = preferences().getString(KEY_STATE, null);
        if (stored == null) {
            return ApplicationState.NOT_ASSIGNED;
        }
        try {
            return ApplicationState.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return ApplicationState.NO_STATE;
        }
    }

    public static void legacyUpdateState(ApplicationState state) {
        // The class lock stops another update from running between the read of the previous state
        // and the write. commit() writes synchronously, so the next getState() already sees the
        // new value.
        synchronized (FormsApplication.class) {
            ApplicationState previous = getState();
            preferences().edit().putString(KEY_STATE, state.name()).commit();
            // Runs while the lock is still held, so data clearing and notifications follow the
            // order in which states were stored.
            onStateUpdated(previous, state);
        }
    }

    /**
     * Stores the state together with the details given; a null detail is removed.
     */
    public static void legacyUpdateState(ApplicationState state, String operatorName, String emailAddress,
                                         String orgKey, String orgName, String ssoToken, String phoneNumber) {
        synchronized (FormsApplication.class) {
            ApplicationState previous = getState();
            // The state and all six details go into one editor and are written by one commit, so
            // they change together.
            SharedPreferences.Editor editor = preferences().edit().putString(KEY_STATE, state.name());
            putOrRemove(editor, KEY_OPERATOR_NAME, operatorName);
            putOrRemove(editor, KEY_EMAIL_ADDRESS, emailAddress);
            putOrRemove(editor, KEY_ORG_KEY, orgKey);
            putOrRemove(editor, KEY_ORG_NAME, orgName);
            putOrRemove(editor, KEY_SSO_TOKEN, ssoToken);
            putOrRemove(editor, KEY_PHONE_NUMBER, phoneNumber);
            editor.commit();
            onStateUpdated(previous, state);
        }
    }

    /**
     * Leaving an organization the device was assigned to, or was in conflict or an unknown state
     * with, removes that organization's data.
     */
    private static void onStateUpdated(ApplicationState previous, ApplicationState state) {
        FormsLog.logInfo(TAG, "application state " + previous + " -> " + state);
        // Example: ASSIGNED, CANCEL_ASSIGNMENT, CONFLICT or NO_STATE moving to NOT_ASSIGNED clears
        // all data. REQUEST_ASSIGNMENT to NOT_ASSIGNED, or NOT_ASSIGNED to NOT_ASSIGNED, does not.
        if (state == ApplicationState.NOT_ASSIGNED && (previous == ApplicationState.ASSIGNED
                || previous == ApplicationState.CANCEL_ASSIGNMENT || previous == ApplicationState.CONFLICT
                || previous == ApplicationState.NO_STATE)) {
            instance.clearAllDataUseCase.invoke(Unit.INSTANCE);
        }
        // postValue delivers on the main thread. If several pairs are posted before it runs,
        // observers see only the last one.
        instance.applicationStateUpdates.postValue(new Pair<>(previous, state));
    }

    public static void stateIsUnrecognized() {
        legacyUpdateState(ApplicationState.NO_STATE);
    }

    /**
     * Logs the server's message before moving to CONFLICT. A later move from CONFLICT to
     * NOT_ASSIGNED clears all data.
     */
    public static void stateInConflictWithServer(String serverError) {
        FormsLog.logWarning(TAG, "stateInConflictWithServer", "server reports a conflict: " + serverError);
        legacyUpdateState(ApplicationState.CONFLICT);
    }

    // endregion

    // region organization and user

    public static String getOrgName() {
        return preferences().getString(KEY_ORG_NAME, null);
    }

    public static String getOperatorName() {
        return preferences().getString(KEY_OPERATOR_NAME, null);
    }

    public static String legacyGetOrgKey() {
        return preferences().getString(KEY_ORG_KEY, null);
    }

    public static String legacyGetEmailAddress() {
        return preferences().getString(KEY_EMAIL_ADDRESS, null);
    }

    public static String legacyGetPhoneNumber() {
        return preferences().getString(KEY_PHONE_NUMBER, null);
    }

    public static void setCommsConsentTimestamp(Date timestamp) {
        // Stored as milliseconds since the epoch with apply(), which writes asynchronously, unlike
        // the committed state updates. A null timestamp throws a NullPointerException.
        preferences().edit().putLong(KEY_COMMS_CONSENT_TIMESTAMP, timestamp.getTime()).apply();
    }

    /**
     * Tells the crash reporter which device, organization and operator its reports come from.
     */
    public static void setUserInformationInFabric() {
        // Returns without doing anything when Firebase is not set up.
        FirebaseCrashlytics crashlytics = FormsLog.crashReporter(instance);
        if (crashlytics == null) {
            return;
        }
        // Creates and stores the device ID if this is its first read.
        crashlytics.setUserId(deviceId());
        // String.valueOf turns a missing name into the text "null" instead of passing null as the
        // key's value.
        crashlytics.setCustomKey("organization", String.valueOf(getOrgName()));
        crashlytics.setCustomKey("operator", String.valueOf(getOperatorName()));
        crashlytics.setCustomKey("state", getState().name());
    }

    // endregion

    // region server and identity

    public static String legacyGetPrivateServerUrl() {
        return preferences().getString(KEY_PRIVATE_SERVER_URL, null);
    }

    /**
     * An empty URL returns to the default server.
     */
    public static void setServerUrl(String serverUrl) {
        SharedPreferences.Editor editor = preferences().edit();
        // Example: null or "" removes the key, so getBaseServerUrl falls back to
        // DEFAULT_SERVER_URL. Any other text is stored as given.
        putOrRemove(editor, KEY_PRIVATE_SERVER_URL, TextUtils.isEmpty(serverUrl) ? null : serverUrl);
        editor.apply();
    }

    /**
     * The server's base URL, ending in '/'.
     */
    public String getBaseServerUrl() {
        String privateServerUrl = legacyGetPrivateServerUrl();
        String url = TextUtils.isEmpty(privateServerUrl) ? DEFAULT_SERVER_URL : privateServerUrl;
        // A URL without a trailing slash gets one appended, and one that already ends in a slash
        // is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String deviceId() {
        return generatedOnce(KEY_DEVICE_ID);
    }

    public static String identityToken() {
        return generatedOnce(KEY_IDENTITY_TOKEN);
    }

    /**
     * static synchronized locks the class, the same monitor legacyUpdateState uses, so two first
     * calls cannot create and store two different values. commit() stores the value before it is
     * returned.
     */
    private static synchronized String generatedOnce(String key) {
        SharedPreferences preferences = preferences();
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }

    // endregion

    // region settings

    public static boolean isDiagnosticsLoggingOn() {
        // FormsLog reads this before it writes a throwable's stack trace to the diagnostics log.
        // Defaults to off.
        return preferences().getBoolean(KEY_DIAGNOSTICS_LOGGING, false);
    }

    public static void enableDiagnosticsLogging() {
        preferences().edit().putBoolean(KEY_DIAGNOSTICS_LOGGING, true).apply();
    }

    public static void disableDiagnosticsLogging() {
        preferences().edit().putBoolean(KEY_DIAGNOSTICS_LOGGING, false).apply();
    }

    /**
     * Names the same file that getDiagnosticsOutputStream appends to, in the app's private files
     * directory.
     */
    public static File getDiagnosticsFileStreamPath() {
        return instance.getFileStreamPath(DIAGNOSTICS_LOG_FILE_NAME);
    }

    /**
     * Opens the diagnostics log for appending.
     */
    public static OutputStream getDiagnosticsOutputStream() throws FileNotFoundException {
        // MODE_APPEND creates the file if it is missing and keeps existing content. The caller
        // owns the returned stream and must close it.
        return instance.openFileOutput(DIAGNOSTICS_LOG_FILE_NAME, Context.MODE_APPEND);
    }

    public static boolean isSaveImageInGalleryOn() {
        return preferences().getBoolean(KEY_SAVE_IMAGES_IN_GALLERY, false);
    }

    public static void saveImageImagesInGallery(boolean save) {
        preferences().edit().putBoolean(KEY_SAVE_IMAGES_IN_GALLERY, save).apply();
    }

    public static void setOrientationChanged(boolean changed) {
        orientationChanged = changed;
    }

    public static boolean hasOrientationChanged() {
        return orientationChanged;
    }

    // endregion

    // region activity stack

    /**
     * Clears the task and starts again from the launcher, which routes by the current state.
     */
    public static void resetActivityStack() {
        Intent intent = new Intent(instance, LauncherActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // finishes every activity already in the task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    /**
     * Clears the task and has the launcher finish at once, closing the app.
     */
    public static void shutdown() {
        Intent intent = new Intent(instance, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("com.belsarix.androidx.forms.ui.LauncherActivity.exitApp", true);
        instance.startActivity(intent);
    }

    // endregion

    private static void putOrRemove(SharedPreferences.Editor editor, String key, String value) {
        // Removing the key, rather than storing null, makes getString(key, null) return null for a
        // cleared detail.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
    }
}
