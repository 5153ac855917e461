/*
 * Keeps one process-wide theme (an identifier, a background color, a foreground color and a logo
 * file path) and applies it to windows, views, bars and drawables. The fields are read once per
 * process from a private SharedPreferences file by loadIfNeeded. configure and reset change the
 * fields under the object's lock and then write them back. update does not change the theme
 * itself: for a new identifier it enqueues a unique PullThemeWorker job, and configure installs
 * the fetched colors and logo and posts a ThemeChangeEvent. Most view helpers call loadIfNeeded
 * first and treat a null or empty identifier as unthemed. ScaleTransformation resizes logo bitmaps
 * to fit the screen.
 */
package com.belsarix.androidx.forms.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.scale
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.GlideApp
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.legacy.FormException
import com.belsarix.androidx.forms.data.source.network.PullThemeWorker
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.ThemeChangeEvent
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle
import com.belsarix.androidx.forms.util.Utils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.view.IconicsImageView
import com.roughike.bottombar.BottomBar
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

object Theme {

    /**
     * Becomes true once preferences have been copied into the fields, and is checked twice in
     * loadIfNeeded so the read happens only once.
     */
    private val isLoaded = AtomicBoolean(false)
    /**
     * Claimed by loadLogo's compareAndSet so the logo preload runs at most once, until clearLogo
     * sets it back to false.
     */
    private val isLogoLoaded = AtomicBoolean(false)

    /**
     * The theme switch: a null or empty value means no theme is active. It is volatile because the
     * view helpers read it without taking the lock.
     */
    @Volatile
    private var identifier: String? = null
    /**
     * Both colors are ARGB ints. reset sets the background back to white but leaves the foreground
     * color as it was.
     */
    private var backgroundColor: Int = 0
    private var foregroundColor: Int = 0
    /**
     * Absolute path of the stored logo file; clearLogo deletes the file at this path.
     */
    private var logoPath: String? = null

    @JvmStatic
    fun configureStatusBarColor(activity: Activity) {
        loadIfNeeded(activity)

        val isThemed = identifier?.isNotEmpty() ?: false

        // When unthemed, the window's bar colors are left unchanged.
        if (!isThemed) {
            return
        }

        activity.window.navigationBarColor = Utils.darkenColor(foregroundColor, 0.85f)
        activity.window.statusBarColor = Utils.darkenColor(foregroundColor, 0.8f)
    }

    @JvmStatic
    fun reset(context: Context, shouldNotify: Boolean) {
        loadIfNeeded(context)

        // Listeners are notified only if a theme was active before. Resetting an already unthemed
        // state posts no event, even with shouldNotify true.
        val didReset = reset(context)
        if (didReset && shouldNotify) {
            notifyListeners()
        }
    }

    /**
     * The previous state is captured before the lock. The identifier, background color and logo
     * are then cleared and persisted. Returns true only if an identifier was set before the call.
     */
    fun reset(context: Context): Boolean {
        val isConfigured = identifier?.isNotEmpty() ?: false

        synchronized(this) {
            identifier = null
            backgroundColor = defaultBackgroundColor(context)

            clearLogo(context)

            // Committing null strings removes those keys from SharedPreferences, so the next
            // loadPreferences falls back to null.
            commitPreferences(context)
        }
        return isConfigured
    }

    fun clearLogo(context: Context) {
        // Clears the loaded flag, so a later loadLogo can preload again, then deletes the
        // stored logo file, whether or not it was loaded in this process.
        isLogoLoaded.set(false)

        // A null or empty path skips deletion. A failed delete is only logged, and the path is
        // still cleared below.
        logoPath?.takeIf { it.isNotEmpty() }?.let { path ->
            val logo = File(path)
            if (!logo.delete()) {
                FormsLog.logWarning(
                    TAG,
                    "clearLogo",
                    "Failed to delete logo image file"
                )
            }
        }

        logoPath = null
    }

    @JvmStatic
    fun update(context: Context, possibleIdentifier: String?) {
        // A null, empty or whitespace-only identifier resets the theme and notifies listeners
        // instead of fetching anything.
        val identifier = possibleIdentifier?.trim()
        if (identifier.isNullOrEmpty()) {
            reset(context, true)

            return
        }

        loadIfNeeded(context)

        // The comparison ignores case, so "ABC" against a stored "abc" enqueues no work.
        val willUpdate = !identifier.equals(this.identifier, true)

        if (willUpdate) {
            val workManager = WorkManager.getInstance(context)
            val workName = PullThemeWorker.createUniqueWorkName(identifier)
            // With KEEP, a request is dropped while work of the same unique name is pending or
            // running. The name comes from the identifier, so different identifiers get separate
            // jobs.
            val conflictPolicy = ExistingWorkPolicy.KEEP
            val work = OneTimeWorkRequest.Builder(PullThemeWorker::class.java)
                .setInputData(Data.Builder().putString("theme-identifier", identifier).build())
                .addTag("DmWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresStorageNotLow(true)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            workManager.enqueueUniqueWork(workName, conflictPolicy, work)
        }
    }

    /**
     * Takes no lock itself; loadIfNeeded calls it inside the lock. Keys that are missing fall back
     * to null, white or black.
     */
    fun loadPreferences(context: Context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .run {
                identifier = getString(IDENTIFIER_KEY, null)
                backgroundColor = getInt(BACKGROUND_COLOR_KEY, defaultBackgroundColor(context))
                foregroundColor = getInt(FOREGROUND_COLOR_KEY, defaultForegroundColor(context))
                logoPath = getString(LOGO_PATH_KEY, null)
            }
    }

    /**
     * apply() writes in the background. The fields already hold the values, so reads in this
     * process do not wait for the write.
     */
    fun commitPreferences(context: Context): Unit = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().run {
        putString(IDENTIFIER_KEY, identifier)
        putInt(BACKGROUND_COLOR_KEY, backgroundColor)
        putInt(FOREGROUND_COLOR_KEY, foregroundColor)
        putString(LOGO_PATH_KEY, logoPath)
        apply()
    }

    /**
     * Validates the identifier, then picks the lightest color as background and the darkest as
     * foreground. For [0xFF336699, 0xFFEEEEEE], the intensities are 92565 and 238000, so the
     * background becomes 0xFFEEEEEE and the foreground 0xFF336699. Any null color throws a
     * FormException. The icon file is deleted. Only the logo's absolute path is kept.
     */
    @JvmStatic
    @Throws(FormException::class)
    fun configure(
            context: Context,
            possibleIdentifier: String?,
            possibleColors: List<Int?>?,
            logo: File,
            icon: File?
    ) {
        val identifier = possibleIdentifier?.trim()

        if (identifier.isNullOrEmpty()) {
            throw FormException("Theme.configure requires a non-empty identifier")
        }

        val backgroundColor = lightestColor(context, possibleColors)
        val foregroundColor = darkestColor(context, possibleColors)

        if (icon != null && !icon.delete()) {
            FormsLog.logWarning(
                TAG,
                "configure",
                "failed to delete icon image file"
            )
        }

        // must be loaded to lock the preferences to prevent lazy loader overwriting configurations
        loadIfNeeded(context)
        // Installs the theme, clears the old logo and commits, then posts the change event.
        configure(context, identifier, backgroundColor, foregroundColor, logo.absolutePath)
        notifyListeners()
    }

    /**
     * Does no validation and no notification. clearLogo runs before the new path is assigned, so
     * it deletes the previous file. Because clearLogo also resets the loaded flag, the loadLogo
     * call after the lock preloads the new logo.
     */
    fun configure(
        context: Context,
        identifier: String?,
        backgroundColor: Int,
        foregroundColor: Int,
        logoPath: String?,
    ) {
        synchronized(this) {
            this.identifier = identifier
            this.backgroundColor = backgroundColor
            this.foregroundColor = foregroundColor

            clearLogo(context)

            this.logoPath = logoPath

            commitPreferences(context)
        }

        loadLogo(context)
    }

    fun loadLogo(context: Context) {
        // The flag is claimed before the path is checked. With an empty path the flag stays set,
        // so later calls do nothing until clearLogo runs.
        if (!isLogoLoaded.compareAndSet(false, true)) {
            return
        }

        if (logoPath == null || logoPath.isNullOrEmpty()) {
            return
        }

        try {
            // The preload only warms Glide's cache for later image loads. Any exception is logged
            // rather than thrown.
            GlideApp.with(context).load(logoPath!!).preload()
        } catch (e: Exception) {
            FormsLog.logError(context, TAG, "loadLogo", e)
        }
    }

    @JvmStatic
    fun configureIconTextButtons(context: Context?, enabled: TextView, disabled: View) {
        if (context == null) {
            return
        }

        loadIfNeeded(context)

        if (identifier.isNullOrEmpty()) {
            return
        }

        enabled.setTextColor(foregroundColor)
        // The resource must inflate to a GradientDrawable, or the cast throws. Its fill is set to
        // the foreground color.
        disabled.background = (ContextCompat.getDrawable(context,
            R.drawable.theme_bezel_region_border) as GradientDrawable)
            .apply { setColor(foregroundColor) }
    }

    @JvmStatic
    fun configureTextView(context: Context, view: TextView) {
        loadIfNeeded(context)

        if (identifier.isNullOrEmpty()) {
            return
        }

        view.setTextColor(foregroundColor)
    }

    @JvmStatic
    fun configureForeground(context: Context, view: View?, alpha: Int) {
        loadIfNeeded(context)

        if (identifier.isNullOrEmpty()) {
            return
        }

        view ?: return

        // alpha (0..255) replaces the foreground color's own alpha. For example, 0x80 with
        // 0xFF336699 gives 0x80336699.
        view.setBackgroundColor(ColorUtils.setAlphaComponent(foregroundColor, alpha))
    }

    @JvmStatic
    fun configureBackground(context: Context, view: View?) {
        loadIfNeeded(context)

        if (identifier.isNullOrEmpty()) {
            return
        }

        view ?: return

        view.setBackgroundColor(backgroundColor)
    }

    @JvmStatic
    fun configureBackgroundDrawable(context: Context?, view: View) {
        if (context == null) {
            return
        }
        loadIfNeeded(context)

        if (identifier.isNullOrEmpty()) {
            return
        }

        // The view's current background must already be a GradientDrawable. Its fill is recolored
        // and then set back on the view.
        view.background = (view.background as GradientDrawable).apply { setColor(foregroundColor) }
    }

    @JvmStatic
    fun configureProgressCircle(context: Context, progressCircle: FormProgressCircle) {
        loadIfNeeded(context)

        // Themed: foreground progress on a white ring. Unthemed: grey progress on a white ring.
        if (identifier?.isNotEmpty() == true) {
            progressCircle.progressColor = foregroundColor
            progressCircle.ringBackgroundColor = ContextCompat.getColor(context, R.color.DM_FFFFFF)
        } else {
            progressCircle.ringBackgroundColor = ContextCompat.getColor(context, R.color.DM_FFFFFF)
            progressCircle.progressColor = ContextCompat.getColor(context, R.color.background_grey)
        }
    }

    @JvmStatic
    fun configureSaveProgressCircle(context: Context, progressCircle: FormProgressCircle) {
        loadIfNeeded(context)

        if (identifier?.isNotEmpty() != true) {
            return
        }

        progressCircle.innerCircleColor = foregroundColor
        progressCircle.circleRingColor = backgroundColor

        // The ring background is a darkened shade of the foreground color, using the same factor
        // as the status bar.
        progressCircle.ringBackgroundColor = Utils.darkenColor(foregroundColor, 0.8f)
    }


    @JvmStatic
    fun configureSubFormProgressCircle(context: Context, progressCircle: FormProgressCircle) {
        loadIfNeeded(context)

        if (identifier?.isNotEmpty() != true) {
            return
        }

        progressCircle.ringBackgroundColor = foregroundColor
    }

    @JvmStatic
    fun configureList(context: Context, list: ListView?) {
        if (list == null) {
            return
        }
        loadIfNeeded(context)
        // The selector is set whether or not a theme is active, using whatever backgroundColor
        // currently holds.
        list.selector = ColorDrawable(backgroundColor)
    }

    @JvmStatic
    fun configureFab(context: Context, fab: FloatingActionButton) {
        loadIfNeeded(context)

        if (!identifier.isNullOrEmpty()) {
            fab.backgroundTintList = ColorStateList.valueOf(foregroundColor)
        }
    }

    @JvmStatic
    fun configureSettingsIcon(context: Context, settings: ImageView) {
        loadIfNeeded(context)

        if (identifier?.isNotEmpty() == true) {
            // The line-style settings icon is used only when a theme is active.
            settings.setImageResource(R.drawable.ic_settings_line)
        } else {
            settings.setImageResource(R.drawable.ic_settings)
        }
    }

    @JvmStatic
    fun configureBottomNavigationBar(context: Context, bottomBar: BottomBar) {
        loadIfNeeded(context)

        if (!identifier.isNullOrEmpty()) {
            bottomBar.setActiveTabColor(foregroundColor)
        }
    }

    @JvmStatic
    fun configureSecondaryToolbarBackground(context: Context, toolbar: ActionBar?) {
        loadIfNeeded(context)
        // Both branches return early on a null toolbar. Unthemed toolbars get the default navbar
        // color resource.
        if (identifier.isNullOrEmpty()) {
            if (toolbar == null) {
                return
            }
            toolbar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.theme_navbar_default_background)))
        } else {
            if (toolbar == null) {
                return
            }
            toolbar.setBackgroundDrawable(ColorDrawable(foregroundColor))
        }
    }

    /**
     * Use this to proper set up the actionBar color or tint.
     *
     * @param context a Activity/Fragment context
     * @param actionBar supply the Activity's actionBarToolBar object here
     */
    @JvmStatic
    fun setUpIndicatorColor(context: Context, actionBar: ActionBar) {
        // Does not depend on the theme and does not call loadIfNeeded. The back arrow is tinted
        // white, and !! throws if the drawable cannot be loaded.
        val upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material)
        upArrow!!.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)
        actionBar.setHomeAsUpIndicator(upArrow)
    }

    @JvmStatic
    fun configureLogo(context: Context, logo: ImageView?) {
        logo ?: return
        try {
            loadIfNeeded(context)
            // Unthemed shows the bundled logo. Themed makes the view visible and loads the file at
            // logoPath. Both go through ScaleTransformation, and any exception is logged with the
            // view's context.
            if (identifier == null || identifier!!.isEmpty()) {
                GlideApp.with(context)
                    .asBitmap()
                    .load(R.drawable.demagic_logo)
                    .transform(ScaleTransformation)
                    .into(logo)
            } else {
                logo.visibility = View.VISIBLE
                GlideApp.with(context)
                    .asBitmap()
                    .load(logoPath)
                    .transform(ScaleTransformation)
                    .into(logo)
            }
        } catch (ex: Exception) {
            FormsLog.logError(logo.context, "Theme", "configureLogo", ex)
        }
    }

    @JvmStatic
    fun setLogoAsVisible(context: Context?, logo: ImageView) {
        if (context == null) {
            return
        }
        loadIfNeeded(context)
        if (identifier != null && identifier!!.isNotEmpty()) {
        }
    }

    @JvmStatic
    fun configureIconicsImageView(context: Context, iconicsImageView: IconicsImageView) {
        loadIfNeeded(context)
        if (identifier == null || identifier!!.isEmpty()) {
            return
        }

        // Throws only when a theme is active and the view has no icon drawable.
        val iconicsDrawable = iconicsImageView.icon
                ?: throw IllegalArgumentException("Given icon has not got the right drawable")

        iconicsDrawable.colorInt = foregroundColor
    }

    @JvmStatic
    fun configureSolidBooleanControl(context: Context): Drawable {
        // A drawable is returned in both cases, but it is tinted with the foreground color only
        // when a theme is active.
        val backgroundDrawable = ContextCompat.getDrawable(context,
                R.drawable.check_with_border_control_state_solid) as GradientDrawable
        loadIfNeeded(context)

        if (identifier == null || identifier!!.isEmpty()) {
            return backgroundDrawable
        }

        backgroundDrawable.setColor(foregroundColor)
        return backgroundDrawable
    }

    @JvmStatic
    fun configureInActiveBooleanControl(context: Context): Drawable {
        val backgroundDrawable = ContextCompat.getDrawable(context,
                R.drawable.booleancontrol_button_bg) as GradientDrawable
        loadIfNeeded(context)

        if (identifier == null || identifier!!.isEmpty()) {
            return backgroundDrawable
        }

        // Draws a 3-pixel border in the foreground color and keeps the drawable's fill.
        backgroundDrawable.setStroke(3, foregroundColor)
        return backgroundDrawable
    }

    fun loadIfNeeded(context: Context) {
        // The flag flips only after preferences are read, so preferences are loaded at most once
        // per process. Afterwards the in-memory fields are what every configure* method reads.
        if (!isLoaded.get()) {
            synchronized(this) {
                if (!isLoaded.get()) {
                    loadPreferences(context)
                    isLoaded.set(true)
                }
            }
        }
    }

    @Throws(FormException::class)
    fun lightestColor(context: Context, colors: List<Int?>?): Int {
        if (colors == null || colors.isEmpty()) {
            return defaultBackgroundColor(context)
        }

        // Starts at the first color. Because the test is strictly greater, ties keep the first
        // color seen.
        var lightestColor = colors[0] ?: throw FormException("Theme.lightestColor has a null color")

        for (color in colors) {
            if (color == null) {
                throw FormException("Theme.lightestColor has a null color")
            } else if (Theme.colorIntensity(color) > Theme.colorIntensity(lightestColor)) {
                lightestColor = color
            }
        }
        return lightestColor
    }

    @Throws(FormException::class)
    fun darkestColor(context: Context, colors: List<Int?>?): Int {
        if (colors == null || colors.isEmpty()) {
            return defaultForegroundColor(context)
        }

        // Starts at the first color. A color replaces it only if it is strictly darker.
        var darkestColor = colors[0] ?: throw FormException("Theme.darkestColor has a null color")

        for (color in colors) {
            // Logs each entry, including a null one, before the null check throws.
            Log.v("color ones", color.toString())
            if (color == null) {
                throw FormException("Theme.darkestColor has a null color")
            } else if (Theme.colorIntensity(color) < Theme.colorIntensity(darkestColor)) {
                darkestColor = color
            }
        }
        return darkestColor
    }

    // perceived brightness, weighted per channel and scaled by 1000
    @SuppressLint("Range")
    fun colorIntensity(color: Int): Int {
        // Alpha is ignored. For example, white gives 255000, black gives 0 and pure red gives 255
        // × 299 = 76245, so any two colors can be ordered by a single int.
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114
    }

    /**
     * The context is unused; the default background is always white and the default foreground
     * always black.
     */
    internal fun defaultBackgroundColor(context: Context): Int {
        return Color.WHITE
    }

    internal fun defaultForegroundColor(context: Context): Int {
        return Color.BLACK
    }

    fun notifyListeners() {
        // Posts the shared ThemeChangeEvent object. The event carries no data, so receivers must
        // read the theme again.
        AppEventsBus.post(ThemeChangeEvent)
    }


    /**
     * All uses are one object: equals compares only the type, hashCode is a constant and the disk
     * cache key is ID_BYTES. Glide therefore treats every use as the same transformation when
     * caching.
     */
    object ScaleTransformation : Transformation<Bitmap> {

        val ID_BYTES = "com.belsarix.androidx.forms.presentation.Theme.ScaleTransformation".toByteArray(Charset.forName("UTF-8"))

        override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
            // Accepts positive sizes or Target.SIZE_ORIGINAL. Anything else throws
            // IllegalArgumentException.
            if (!Util.isValidDimensions(outWidth, outHeight)) {
                throw IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL")
            }
            val bitmapPool = Glide.get(context).bitmapPool
            val toTransform = resource.get()

            val transformed = transform(context, toTransform)
            // If scaling returns the same bitmap instance, the original resource is passed back.
            // Otherwise the new bitmap is wrapped together with Glide's bitmap pool.
            return if (toTransform == transformed) resource else BitmapResource.obtain(transformed, bitmapPool)!!
        }

        fun transform(context: Context, toTransform: Bitmap): Bitmap {

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            // The size of the default display, in pixels, in its current orientation.
            val width = display.width
            val height = display.height

            // fit within 6/5 of the shorter screen side in width and a quarter of the longer side in height
            val maxP = min(width, height) * 6 / 5
            val maxL = max(width, height) / 4

            // Choosing the larger ratio fits both limits. On a 1080×1920 screen, maxP is 1296 and
            // maxL is 480. An 800×400 logo gives ratios 0.617 and 0.833, so it scales to 960×480.
            // A ratio below 1 therefore enlarges the image.
            val maxSizeRatio = max(toTransform.width / maxP.toFloat(), toTransform.height / maxL.toFloat())

            return toTransform.scale((toTransform.width / maxSizeRatio).toInt(), (toTransform.height / maxSizeRatio).toInt())
        }

        override fun equals(that: Any?): Boolean {
            return that is ScaleTransformation
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID_BYTES)
        }

        override fun hashCode(): Int {
            // The constant hash matches equals, which treats every instance as equal.
            return 803614458
        }
    }

    private const val TAG = "Theme"

    /**
     * The preferences file name and the keys below are read back by loadPreferences. Renaming any
     * of them means a previously stored theme is no longer found.
     */
    private const val PREFERENCES_NAME = "FormsTheme"

    private const val IDENTIFIER_KEY = "Identifier"

    private const val BACKGROUND_COLOR_KEY = "BackgroundColor"

    private const val FOREGROUND_COLOR_KEY = "ForegroundColor"

    private const val LOGO_PATH_KEY = "LogoPath"
}
