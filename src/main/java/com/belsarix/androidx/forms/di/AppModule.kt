package com.belsarix.androidx.forms.di

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.LocaleListCompat
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.resources.ResourceManager
import com.belsarix.androidx.forms.data.source.database.FormsDatabase
import com.belsarix.androidx.forms.data.source.database.migration.AppVersionMigration3To4
import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.net.GcmRegistration
import com.belsarix.androidx.forms.util.Utils
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object AppModule {
    /**
     * Provide an application wide [BelsaRixBackendWebService].
     *
     * @see [provideRetrofit]
     * @see [provideHttpClient]
     */
    fun provideBackendWebService(retrofit: Retrofit): BelsaRixBackendWebService {
        return retrofit.create<BelsaRixBackendWebService>(
            BelsaRixBackendWebService::class.java
        )
    }

    /**
     * Our application-wide [FormsDatabase].
     */
    fun provideFormsDatabase(application: FormsApplication): FormsDatabase {
        // Changing this file name makes Room open a new, empty database rather than the existing
        // one.
        return Room.databaseBuilder(application, FormsDatabase::class.java, "Forms.db").apply {
            setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            // The callback receives the application so it can act when Room creates or opens the
            // database, alongside the schema migrations below.
            addCallback(AppVersionMigration3To4(application))
            // Room chains these steps in order. An install at any schema version needs a complete
            // path from its version to the current one, or Room fails when it opens the database.
            addMigrations(
                FormsDatabase.MIGRATION_1_2,
                FormsDatabase.MIGRATION_2_3,
                FormsDatabase.MIGRATION_3_4,
                FormsDatabase.MIGRATION_4_5,
                FormsDatabase.MIGRATION_5_6,
                FormsDatabase.MIGRATION_6_7
            )
        }.build()
    }

    /**
     * Our application-wide [FormsInMemoryStore].
     */
    fun provideFormsInMemoryStore(): FormsInMemoryStore {
        return FormsInMemoryStore()
    }

    /**
     * A global [OkHttpClient] setup for server interactions.
     *
     * This configures and builds out our [OkHttpClient]. We give it the following setup
     * currently:
     *   * 30 second connect timeout.
     *   * 45 minute read timeout.
     *   * 45 minute write timeout.
     *   * Always add application headers via a network interceptor.
     *   * Requests are logged through [HttpLoggingInterceptor] at the basic level.
     *
     * @see [HttpLoggingInterceptor]
     * @see [addHeaders]
     */
    fun provideHttpClient(application: FormsApplication): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            // The read and write timeouts limit each period with no data moving, not the whole
            // transfer. A stalled transfer is abandoned only after 45 minutes of silence.
            readTimeout(45, TimeUnit.MINUTES)
            writeTimeout(45, TimeUnit.MINUTES)

            // A network interceptor runs on every request that actually goes over the wire,
            // including redirects and retries. It does not run for responses served from cache.
            addNetworkInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuilder = chain.request().newBuilder()
                    addHeaders(application, requestBuilder)
                    return chain.proceed(requestBuilder.build())
                }
            })

            // As an application interceptor, this logs once per call, before the network
            // interceptor adds its headers. At BASIC level only the request and response lines are
            // logged.
            addInterceptor(
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        FormsLog.logInfo("HttpLoggingInterceptor", message)
                    }
                }).apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
        }.build()
    }

    /**
     * Provide our Retrofit2 instance.
     *
     * Uses the application's base server URL, RxJava3 call adapters and the given
     * [OkHttpClient].
     *
     * @see [Retrofit]
     * @see [Retrofit.Builder]
     * @see [provideHttpClient]
     * @see [RxJava3CallAdapterFactory]
     */
    fun provideRetrofit(application: FormsApplication, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().run {
            // Retrofit rejects a base URL whose path does not end in "/".
            baseUrl(application.baseServerUrl)
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            // Service methods are checked on first use, so a malformed annotation fails at that
            // call rather than in create().
            validateEagerly(false)
            client(client)
            build()
        }
    }

    /**
     * Create and configure our [HttpUrls] for the application.
     */
    fun provideHttpUrls(application: FormsApplication): HttpUrls {
        return HttpUrls(application, FormsApplication.deviceId())
    }

    /**
     * Provide our application-level [AppEventsBus].
     */
    fun provideAppEventsBus(): AppEventsBus {
        return AppEventsBus
    }

    /**
     * Provide our globally used [ResourceManager].
     */
    @JvmName("provideResourceManager") internal fun provideResourceManager(): ResourceManager {
        return ResourceManager()
    }

    /**
     * One shared instance. The synchronized lazy makes concurrent first reads build it only once.
     */
    @JvmStatic
    val moshi: Moshi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Moshi.Builder().build()
    }

    /**
     * A utility method for adding in all of the application's headers.
     *
     * This builds out and adds in a lot of the application specific headers if we
     * need to interact with BelsaRix servers. These mainly configure information
     * about the App that's being used to interact with our server. This includes
     * both information about the device as well as the app (i.e. the package name,
     * app version, app version code, etc).
     */
    fun addHeaders(
        application: FormsApplication,
        builder: Request.Builder
    ) {
        val packageName = application.packageName
        val orgName = FormsApplication.getOrgName()
        val operatorName = FormsApplication.getOperatorName()

        // Starts from the request's existing headers, so they are kept. add appends, so a name
        // already present ends up sent twice.
        builder.also { mutBuilder ->
            mutBuilder.headers(mutBuilder.build().headers.newBuilder().apply {
                add(
                    "X-BelsaRix-Android-Brand",
                    Build.BRAND
                )
                add(
                    "X-BelsaRix-Android-Display",
                    Build.DISPLAY
                )
                add(
                    "X-BelsaRix-Android-Hardware",
                    Build.HARDWARE
                )
                add(
                    "X-BelsaRix-Android-Manufacturer",
                    Build.MANUFACTURER
                )
                add(
                    "X-BelsaRix-Android-Model",
                    Build.MODEL
                )
                add(
                    "X-BelsaRix-Android-Product",
                    Build.PRODUCT
                )
                add(
                    "X-BelsaRix-Android-Version",
                    Build.VERSION.RELEASE
                )
                // Only the first locale in the user's preference order is sent, in Locale.toString
                // form, e.g. "en_US".
                val localeList = LocaleListCompat.getDefault()
                add(
                    "X-BelsaRix-ClientLocale",
                    "${localeList[0]}"
                )
                add(
                    "X-BelsaRix-MobileForms-AppPackageName",
                    packageName
                )

                // If the package lookup fails, both version headers are left out and the request
                // still goes ahead.
                try {
                    val pInfo = application.packageManager.getPackageInfo(packageName, 0)
                    val versionCode = Utils.getAppVersionCode(application).toString()
                    add("X-BelsaRix-MobileForms-AppVersion", pInfo.versionName!!)
                    add("X-BelsaRix-MobileForms-AppVersionCode", versionCode)
                } catch (error: PackageManager.NameNotFoundException) {
                    FormsLog.logErrorLocally(
                        "ServerConnection", "setRequestProperties", error
                    )
                }

                val registrationID = GcmRegistration.getRegistrationID(application)
                // A null or empty registration ID leaves the header out entirely.
                if (!registrationID.isNullOrEmpty()) {
                    add(
                        "X-BelsaRix-Android-GCM-Registration-ID",
                        registrationID
                    )
                }

                // Organisation and operator names may contain non-ASCII characters, which plain
                // add rejects with IllegalArgumentException. A missing name is sent as an empty
                // value.
                addUnsafeNonAscii("X-BelsaRix-MobileForms-Organization", orgName ?: "")
                addUnsafeNonAscii("X-BelsaRix-MobileForms-Operator", operatorName ?: "")
                add(
                    "X-BelsaRix-MobileForms-AppIdentityToken",
                    FormsApplication.identityToken()
                )
            }.build())
        }
    }
}
