/*
 * Stand-in for com.mikepenz:iconics-views 5 (the registry serves iconics-core 5 but not its views module):
 * an ImageView that shows an IconicsDrawable, the one that iconics-core's attributes in the layout
 * ({@code app:ico_icon}, {@code ico_color}, …) describe.
 */
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.context.IconicsAttrsApplier;

public class IconicsImageView extends AppCompatImageView {
    public IconicsImageView(Context context) {
        super(context);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IconicsDrawable icon = IconicsAttrsApplier.getIconicsDrawable(context, attrs);
        if (icon != null) {
            setIcon(icon);
        }
    }

    public IconicsDrawable getIcon() {
        return getDrawable() instanceof IconicsDrawable ? (IconicsDrawable) getDrawable() : null;
    }

    public void setIcon(IconicsDrawable icon) {
        setImageDrawable(icon);
    }
}
