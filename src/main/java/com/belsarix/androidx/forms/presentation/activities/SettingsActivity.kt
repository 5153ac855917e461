/*
 * Shows and edits the user's settings: diagnostics logging, saving images to the gallery, a
 * private server URL and how many days submitted forms are kept. It also shows organization
 * details, help links, data export and web client authentication. Switch changes are held in
 * nullable fields and the text fields are read only when needed, so nothing is written until
 * saveAndFinish runs. saveAndFinish is reached from the save menu item or from the unsaved-changes
 * dialog in onBackPressed. saveAndFinish and cancelAssignment do their writes on the repository's
 * transaction scheduler, then return to the main thread; onDestroy disposes their shared
 * subscription container. Export and web authentication first ask for a permission through
 * PermissionsRequest and go on only in its callback.
 */
package com.belsarix.androidx.forms.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.belsarix.androidx.forms.ApplicationState
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.legacy.DataExporter
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.presentation.util.PermissionsRequest
import com.belsarix.androidx.forms.presentation.util.SnackBarFactory
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.isSome
import com.belsarix.androidx.forms.util.SubmissionHistory
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.io.File
import javax.inject.Inject

/**
 * The main settings activity for the application.  The following items can be managed by the user
 * here:
 *
 * - maximum number of days to keep submitted forms
 * - private server URL
 * - turn detailed logging on and off
 * - save images in the gallery
 *
 */
@SuppressLint("NonConstantResourceId")
class SettingsActivity : BaseCompatActivity(R.layout.settings_activity), View.OnClickListener {
    /**
     * Holds the save and cancel-assignment subscriptions so that onDestroy can dispose them.
     * Without this, a completion callback could still run against a destroyed activity.
     */
    private val disposableContainer = CompositeDisposable()

    /**
     * Stays null until the user flips the gallery switch, and non-null means the setting is dirty.
     * The value is the switch's latest state, not a difference from the stored setting.
     */
    private var isSaveImageInGallerySettingChangedToOn: Boolean? = null

    /**
     * Same rule as the gallery field: it stays null until the detailed logging switch is toggled.
     * A toggle back to the original position still leaves it non-null, so the setting still counts
     * as dirty.
     */
    private var isDiagnosticsLoggingSettingChangedToOn: Boolean? = null
    /**
     * Decides whether onBackPressed leaves at once or shows the unsaved-changes dialog. It is true
     * as soon as any one of the four settings is dirty.
     */
    private val isDirty: Boolean
        get() = isDiagnosticsLoggingDirty || isSaveImageInGalleryDirty() || isPrivateServerUrlDirty || isSubmissionHistoryLimitDirty

    private val isDiagnosticsLoggingDirty: Boolean
        get() {
            // Depends only on whether the switch was ever touched; it does not compare the switch
            // state with the stored setting.
            return isSome(isDiagnosticsLoggingSettingChangedToOn)
        }

    private val isPrivateServerUrlDirty: Boolean
        get() {
            return !(FormsApplication.legacyGetPrivateServerUrl() ?: "").equals(uiPrivateUrl, ignoreCase = true)
        }

    private val isSubmissionHistoryLimitDirty: Boolean
        get() {
            // Requires onCreate to have set submissionHistory first, or the !! throws. A blank or
            // unparsable field gives -1, which counts as dirty unless the stored limit is also -1.
            return submissionHistory!!.submissionHistoryDaysLimit != uiSubmissionHistoryLimit
        }

    /**
     * This is public, unlike the other dirty checks, and the JvmName annotation fixes its JVM
     * name.
     */
    @JvmName("isSaveImageInGalleryDirty")
     fun isSaveImageInGalleryDirty(): Boolean =
        isSome(isSaveImageInGallerySettingChangedToOn)

    private val uiSubmissionHistoryLimit: Int
        get() {
            val field = findViewById<EditText>(R.id.submissionLimitEditText)!!
            val number: Editable? = field.text
            // Examples: "30" gives 30, while "" or "   " gives -1. Digits too large for an Int
            // make toIntOrNull return null, which also gives -1.
            return if (number.isNullOrBlank()) -1 else number.toString().toIntOrNull() ?: -1
        }

    private val uiPrivateUrl: String
        get() {
            val field = findViewById<EditText>(R.id.privateUrlEditText)
            val url = field.text
            return if (url.isNotBlank()) {
                url.toString().trim()
            } else ""
        }

    /**
     * Used only for its transactionScheduler in saveAndFinish and cancelAssignment. Reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var formsRepository: FormsRepository
    /**
     * Set in onCreate and read with !! by the submission limit check and by the save step.
     */
    private var submissionHistory: SubmissionHistory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_activity_label)
        setToolbar(findViewById(R.id.toolbar))
        // Must come before configureSubmissionHistoryLimitField, which does nothing while this is
        // null.
        submissionHistory = SubmissionHistory(this)
        // The switches are given their starting state before any change listener is attached
        // below. Because of that order, the initial isChecked assignments do not mark the settings
        // as dirty.
        setupDiagnosticsSwitch()
        setupSaveImageGallerySwitch()
        setupOrganizationFields()
        configureSubmissionHistoryLimitField()
        setupAppVersion()
        setupResources()
        setupAuthenticateWebApp()
        // Both rows route to the shared onClick, which dispatches on the view id.
        findViewById<RelativeLayout>(R.id.formsDataExplorerLayout).setOnClickListener(this)
        findViewById<TextView>(R.id.openSourceLicensesLabel).setOnClickListener(this)
        findViewById<SwitchCompat>(R.id.detailedLoggingSwitch).setOnCheckedChangeListener { _, isChecked ->
            // Do not set the diagnostics logging here. It is set in the saveAndFinish method
            // when the back button is pressed and the user settings state is set to dirty
            isDiagnosticsLoggingSettingChangedToOn = isChecked
        }

        // Records the latest gallery switch state; saveAndFinish writes it later.
        findViewById<SwitchCompat>(R.id.saveImageToGallerySwitch).setOnCheckedChangeListener { _, isChecked ->
            isSaveImageInGallerySettingChangedToOn = isChecked
        }
    }

    override fun onDestroy() {
        // Cancels any pending save or cancel-assignment work so that its main-thread callbacks are
        // not delivered.
        disposableContainer.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The leave-organization action is offered only while the app is in the ASSIGNED state; in
        // every other state it is removed from the menu each time the menu is prepared.
        if (FormsApplication.getState() !== ApplicationState.ASSIGNED) {
            menu.removeItem(R.id.miLeaveOrganization)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Saving goes through the same path as the dialog's neutral button and closes the
            // screen when the save ends.
            R.id.save -> {
                saveAndFinish()
                true
            }

            R.id.miLeaveOrganization -> {
                leaveOrganization()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun configureSubmissionHistoryLimitField() {
        // Skipped when submissionHistory is null, which leaves the field with its layout defaults.
        if (submissionHistory != null) {
            val editText = findViewById<EditText>(R.id.submissionLimitEditText)
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.hint = getString(R.string.days_limit_field_hint)
            val days = submissionHistory!!.submissionHistoryDaysLimit
            // Shows the stored limit as text, so an untouched field reads back the same number and
            // isSubmissionHistoryLimitDirty stays false.
            editText.setText("$days")
        }
    }

    private fun setupAppVersion() {
        // If the package lookup fails, the error is logged locally and the version label keeps
        // whatever the layout gave it.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            findViewById<TextView>(R.id.appVersionTextView).text = version
        } catch (ex: PackageManager.NameNotFoundException) {
            FormsLog.logErrorLocally(
                SettingsActivity::class.java.name, "setupAppVersion", ex
            )
        }
    }

    private fun setupResources() {
        findViewById<TextView>(R.id.howToVideosLabelTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.helpCenterLabelTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.contactSalesLabelTextView).setOnClickListener(this)
    }

    private fun setupOrganizationFields() {
        findViewById<TextView>(R.id.nameTextView).text = FormsApplication.getOperatorName()
        findViewById<TextView>(R.id.organizationTextView).text = FormsApplication.getOrgName()
        findViewById<TextView>(R.id.organizationIdTextView).text = FormsApplication.legacyGetOrgKey()
        findViewById<EditText>(R.id.privateUrlEditText).hint = getString(R.string.private_server_url_field_hint)
        val privateServerUrl = FormsApplication.legacyGetPrivateServerUrl()
        // A missing URL is shown as an empty field, which matches the "" fallback in
        // isPrivateServerUrlDirty.
        findViewById<EditText>(R.id.privateUrlEditText).setText(privateServerUrl ?: "")
    }

    private fun setupDiagnosticsSwitch() {
        // A pending user choice takes priority over the stored setting; on a fresh onCreate it is
        // null, so the stored value is shown.
        val isDiagnosticsOn = isDiagnosticsLoggingSettingChangedToOn
            ?: FormsApplication.isDiagnosticsLoggingOn()
        findViewById<SwitchCompat>(R.id.detailedLoggingSwitch).isChecked = isDiagnosticsOn
    }

    private fun setupSaveImageGallerySwitch() {
        val isSaveImageInGalleryOn = isSaveImageInGallerySettingChangedToOn
            ?: FormsApplication.isSaveImageInGalleryOn()
        findViewById<SwitchCompat>(R.id.saveImageToGallerySwitch).isChecked = isSaveImageInGalleryOn
    }

    private fun setupAuthenticateWebApp() {
        // The authenticate button is wired and shown only for the ASSIGNED state, matching the
        // rule the menu uses for leaving the organization.
        if (FormsApplication.getState() === ApplicationState.ASSIGNED) {
            findViewById<AppCompatButton>(R.id.authenticateWebClientButton).setOnClickListener(this)
            findViewById<AppCompatButton>(R.id.authenticateWebClientButton).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatButton>(R.id.authenticateWebClientButton).visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With nothing dirty, back behaves normally and nothing is saved.
        if (!isDirty) {
            super.onBackPressed()
            return
        }
        val dialogBuilder = AlertDialog.Builder(
            this, R.style.ThemeOverlay_AppCompat_Dialog_Alert
        )
        dialogBuilder.setTitle(R.string.unsaved_changes_title)
        dialogBuilder.setMessage(R.string.unsaved_changes_message)
        // Leaves without saving; the pending values are dropped along with the activity.
        dialogBuilder.setPositiveButton(R.string.unsaved_changes_positive) { _, _ ->
            this@SettingsActivity.finish()
        }
        // Saves first; the activity finishes only when the save completes or fails.
        dialogBuilder.setNeutralButton(R.string.unsaved_changes_neutral) { _, _ ->
            saveAndFinish()
        }
        // Dismisses the dialog and keeps the user on the screen with their edits intact.
        dialogBuilder.setNegativeButton(R.string.unsaved_changes_negative) { _, _ -> }
        dialogBuilder.show()
    }

    private fun saveAndFinish() {
        Completable.fromAction(
            /* run = */ /**
                    * Save and update the user's preferences
                    */ {
                // Each dirty check is evaluated again inside the action, and only settings that
                // are still dirty are written. The !! calls hold because a dirty switch means its
                // field is non-null.
                if (isDiagnosticsLoggingDirty) {
                    if (isDiagnosticsLoggingSettingChangedToOn!!) FormsApplication.enableDiagnosticsLogging()
                    else FormsApplication.disableDiagnosticsLogging()
                }

                if (isSaveImageInGalleryDirty()) {
                    FormsApplication.saveImageImagesInGallery(isSaveImageInGallerySettingChangedToOn!!)
                }
                if (isPrivateServerUrlDirty) {
                    FormsApplication.setServerUrl(uiPrivateUrl)
                }
                if (isSubmissionHistoryLimitDirty) {
                    // A blank field saves -1 here, because that is the value
                    // uiSubmissionHistoryLimit returns for it.
                    submissionHistory!!.submissionHistoryDaysLimit = uiSubmissionHistoryLimit
                }
            })!!.subscribeOn(formsRepository.transactionScheduler).observeOn(AppSchedulers.mainThread()).subscribeBy(
                onError = { error: Throwable ->
                    FormsLog.logError(
                        "SettingsActivity", "saveAndFinish", "Error saving and finishing", error
                    )
                    supportFinishAfterTransition()
                }, onComplete = {
                    supportFinishAfterTransition()
                }).addTo(disposableContainer)
    }


    @SuppressLint("NonConstantResourceId", "CheckResult", "SoonBlockedPrivateApi")
    private fun launchDataExporter() {
        // Export runs only from the permission callback; if access is not granted, runDataExporter
        // is never called.
        PermissionsRequest.withExternalStorageAccess(
            this, getString(R.string.export_service_data_permission),
        ) { runDataExporter() }
    }

    @SuppressLint("CheckResult")
    fun runDataExporter() {
        // Disables the export row so that a second export cannot start. Only exportedSucceeded and
        // exportFailed enable it again.
        findViewById<RelativeLayout>(R.id.formsDataExplorerLayout).isEnabled = false
        Toast.makeText(this, R.string.export_service_toast_progress_message, Toast.LENGTH_SHORT).show()
        // The export runs on the IO scheduler. Every listener callback posts its UI work back to
        // the main thread, because toasts, views and snackbars must be touched there.
        AppSchedulers.io().scheduleDirect {
            DataExporter.start(
                application, object : DataExporter.Listener {
                    override fun exportProgressed(message: String) {
                        AppSchedulers.mainThread().scheduleDirect {
                            Toast.makeText(
                                this@SettingsActivity, message, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun exportSuccessful(zipFile: File) {
                        AppSchedulers.mainThread().scheduleDirect {
                            exportedSucceeded(
                                zipFile
                            )
                        }
                    }

                    override fun exportFailed(error: String) {
                        AppSchedulers.mainThread().scheduleDirect {
                            // The view is null-checked here before being enabled again.
                            val settingsLayout: RelativeLayout? = findViewById(R.id.formsDataExplorerLayout)
                            settingsLayout?.isEnabled = true
                            SnackBarFactory.createSnackbar(
                                this@SettingsActivity,
                                findViewById(R.id.settingsLayout),
                                error
                            ).show()
                        }
                    }
                })
        }
    }

    /**
     * Export successful.  Notify the user where the exported file was saved.
     *
     * @param file the exported file
     */
    internal fun exportedSucceeded(file: File) {
        // Enables the export row again so that the user can run another export.
        findViewById<RelativeLayout>(R.id.formsDataExplorerLayout).isEnabled = true
        val name = file.name
        val parentFile = file.parentFile
        // Shows only the last folder and the file name. For example, a file at
        // /storage/x/Download/data.zip is reported as "Download/data.zip", and a file with no
        // parent is reported by its name alone.
        val location = if (parentFile != null) parentFile.name + File.separator + name else name
        Toast.makeText(
            this, String.format(
                resources.getText(
                    R.string.export_service_toast_data_explorer_success_message_format
                ).toString(), location
            ), Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Cancels the assignment to the organization and then resets the activity stack.
     */
    @SuppressLint("CheckResult")
    private fun cancelAssignment() {
        // The state change runs on the transaction scheduler. The activity stack is reset on the
        // main thread only after it completes; on error the failure is logged and the user stays
        // on this screen.
        Completable.fromAction(/* run = */ {
            FormsApplication.legacyUpdateState(ApplicationState.CANCEL_ASSIGNMENT)
        })!!.subscribeOn(formsRepository.transactionScheduler).observeOn(AppSchedulers.mainThread()).subscribeBy(
            onError = {
                FormsLog.logError(
                    "SettingsActivity", "cancelAssignment", "Error cancelling assignment", it
                )
            }, onComplete = {
                FormsApplication.resetActivityStack()
            }).addTo(disposableContainer)
    }

    /**
     * Asks the user to confirm leaving the organization.
     */
    private fun leaveOrganization() {
        val dialogBuilder =
            AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        dialogBuilder.setTitle(R.string.leave_organization_prompt_title)
        dialogBuilder.setMessage(R.string.leave_organization_prompt_message)
        dialogBuilder.setPositiveButton(
            R.string.leave_organization_positive_button_text
        ) { _, _ ->
            cancelAssignment()
        }

        dialogBuilder.setNegativeButton(R.string.leave_organization_negative_button_text) { _, _ -> }
        dialogBuilder.show()
    }

    private fun startAuthActivity() {
        // WebAuthActivity is started only from the camera permission callback.
        PermissionsRequest.withCameraAccess(this, getString(R.string.web_auth_activity_camera_permission)) {
            val i = Intent(this@SettingsActivity, WebAuthActivity::class.java)
            startActivity(i)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.formsDataExplorerLayout -> launchDataExporter()
            R.id.authenticateWebClientButton -> {
                // Disables the button before starting the activity to block repeated taps;
                // onResume enables it again when the user comes back.
                findViewById<AppCompatButton>(R.id.authenticateWebClientButton).isEnabled = false
                startAuthActivity()
            }

            R.id.howToVideosLabelTextView -> onHowToVideosClick()
            R.id.helpCenterLabelTextView -> onHelpCenterClick()
            R.id.contactSalesLabelTextView -> onContactSalesClick()
            R.id.openSourceLicensesLabel -> onOpenSourceLicensesClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Enables the authenticate button again after it was disabled in onClick when the web auth
        // flow started.
        findViewById<AppCompatButton>(R.id.authenticateWebClientButton).isEnabled = true
    }

    private fun onHowToVideosClick() {
        startActivity(Intent(this@SettingsActivity, HowToVideosActivity::class.java))
    }

    /**
     * Logic to open the Help Center URL. Shows an alert if a browser is not found to launch the URL.
     */
    private fun onHelpCenterClick() {
        val url: String = getString(R.string.help_center_url)
        val builder = CustomTabsIntent.Builder()
        // The custom tab toolbar is tinted with the app's toolbar colour.
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorToolbar))
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = Uri.parse(url)

        // Checks that some installed app can handle the intent before starting it; starting an
        // intent that nothing resolves would throw ActivityNotFoundException.
        if (isSome(customTabsIntent.intent.resolveActivity(packageManager))) {
            startActivity(customTabsIntent.intent)
        } else {
            // show an alert dialog to alert that there is no browser to open
            val alertDialogBuilder = AlertDialog.Builder(
                this,
                R.style.ThemeOverlay_AppCompat_Dialog_Alert
            )
            alertDialogBuilder.setTitle(R.string.alert_not_found_web_browser_title)
            alertDialogBuilder.setMessage(R.string.alert_not_found_web_browser_msg)
            alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialogBuilder.show()
        }
    }

    /**
     * Logic to contact sales. An email client is opened if one is installed. If not, the browser
     * is opened to the contact sales URL. If no browser either, then an alert is shown.
     */
    private fun onContactSalesClick() {
        // check if an email client is installed
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto URI resolves only to email apps; the sales address is
            // passed as the recipient.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_sales_email)))
        }

        // Fallback order: an email app first, then a custom tab for the sales URL, and an alert
        // only when neither one resolves.
        if (isSome(emailIntent.resolveActivity(packageManager))) {
            startActivity(emailIntent)
        } else {
            val url: String = getString(R.string.contact_sales_browser_url)
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorToolbar))
            val customTabsIntent = builder.build()
            customTabsIntent.intent.data = Uri.parse(url)

            if (isSome(customTabsIntent.intent.resolveActivity(packageManager))) {
                startActivity(customTabsIntent.intent)
            } else {
                // show an alert dialog to alert that there is no email client or browser to open
                val alertDialogBuilder = AlertDialog.Builder(
                    this,
                    R.style.ThemeOverlay_AppCompat_Dialog_Alert
                )
                alertDialogBuilder.setTitle(R.string.alert_not_found_email_client_title)
                alertDialogBuilder.setMessage(R.string.alert_not_found_email_client_msg)
                alertDialogBuilder.setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
                alertDialogBuilder.show()
            }
        }
    }

    /**
     * Show the Open source libraries on a list item click.
     */
    private fun onOpenSourceLicensesClick() {
        // The title is set before the activity starts, so the licenses screen opens with it.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_licenses_title))
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
    }
}
