/*
 * Stand-in for com.mikepenz:iconics-views 5 (the registry serves iconics-core 5 but not its views module):
 * an ImageView that shows an IconicsDrawable.
 */
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.IconicsDrawable;

public class IconicsImageView extends AppCompatImageView {
    public IconicsImageView(Context context) {
        super(context);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicsDrawable getIcon() {
        return getDrawable() instanceof IconicsDrawable ? (IconicsDrawable) getDrawable() : null;
    }

    public void setIcon(IconicsDrawable icon) {
        setImageDrawable(icon);
    }
}
