/*
 * Stand-in for play-services-oss-licenses (not served): the licences screen, here a plain screen with its title.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView text = new TextView(this);
        text.setText(getTitle());
        setContentView(text);
    }
}
