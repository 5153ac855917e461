/*
 * Gives activities a shared app bar setup and back navigation, and tracks whether the activity is
 * being recreated for a configuration change. A subclass calls setToolbar with its Toolbar first,
 * which installs it as the support action bar and applies the theme colours. Only after that can
 * setToolbarBackButtonColorResource tint the up arrow, because it needs the action bar. Pressing
 * the up arrow runs the normal back behaviour. The application-wide orientation flag is set when
 * the activity is retained across a configuration change and cleared on the next window focus
 * change.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
import com.belsarix.androidx.forms.R;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * A base for all activities that implement toolbar and ability to navigate between parent-child {@link android.app.Activity}s.
 */
public abstract class BaseCompatActivity extends DaggerAppCompatActivity {

    public BaseCompatActivity() { }

    /**
     * Hands the layout id to the superclass, which inflates it as the content view.
     */
    public BaseCompatActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Allows us to set the color of the Toolbar back button.
     */
    public void setToolbarBackButtonColorResource(@ColorRes int backButtonColorId,
                                                  @NonNull Context context) {
        // Loads the standard AppCompat back arrow so it can be recoloured without touching the
        // original theme icon.
        final Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);

        // SRC_ATOP paints the colour only where the arrow is opaque, so the arrow's shape is kept.
        upArrow.setColorFilter(ContextCompat.getColor(context, backButtonColorId), PorterDuff.Mode.SRC_ATOP);

        // getSupportActionBar returns null until setSupportActionBar has run, so setToolbar must
        // be called before this method.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Allows to set toolbar to the app bar for current Activity.
     *
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The listed activities keep their own toolbar background; every other subclass gets the
        // secondary toolbar background from Theme.
        if (!(this instanceof AssignmentPendingActivity)
                && !(this instanceof AssignmentRequestActivity)
                && !(this instanceof SignUpRequestActivity)
                && !(this instanceof AssignmentWithSsoRequestActivity)
                && !(this instanceof MainActivity)
                && !(this instanceof FormCompletionActivity)
                && !(this instanceof MultipleLocationsViewActivity)
                && !(this instanceof MapOfDispatchFormsActivity)
                && !(this instanceof FormCompoundQuestionActivity)
                && !(this instanceof MultiImageActivity)
        ) {
            Theme.configureSecondaryToolbarBackground(this, getSupportActionBar());
        }
        // Runs for every activity, including the excluded ones, so the status bar colour is always
        // themed.
        Theme.configureStatusBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back button, and returning true marks the item as
            // handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Called while the activity is torn down for a configuration change, so the shared flag
        // tells other code that a recreation is under way.
        FormsApplication.setOrientationChanged(true);
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Any focus change on the new window clears the flag set in
        // onRetainCustomNonConfigurationInstance.
        FormsApplication.setOrientationChanged(false);
    }
}
