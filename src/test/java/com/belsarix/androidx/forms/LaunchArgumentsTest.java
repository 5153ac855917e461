/*
 * Checks that LaunchArguments.parse turns a dmforms URL's host into a command and its query
 * parameters into options carried on an intent. It also checks that the scheme is matched
 * regardless of case. An unknown command, a URL with no host and another scheme each give null.
 */
package com.belsarix.androidx.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchArgumentsTest {
    @Test
    public void parsesEachCommandWithItsOptions() {
        LaunchArguments open = LaunchArguments.parse(Uri.parse("dmforms://open-form?formId=7"));
        assertEquals(LaunchArguments.Command.OPEN_FORM, open.getCommand());
        Intent intent = new Intent();
        open.addOptionsToIntent(intent);
        // The option comes back as a string, so formId=7 is read as "7" after addOptionsToIntent
        // has copied it onto the empty intent.
        assertEquals("7", LaunchArguments.getOption(intent, "formId"));
        assertEquals(LaunchArguments.Command.REQUEST_ASSIGNMENT, LaunchArguments.parse(Uri.parse("dmforms://request-assignment?orgKey=k")).getCommand());
        assertEquals(LaunchArguments.Command.INVITE, LaunchArguments.parse(Uri.parse("DMFORMS://invite")).getCommand());
    }

    @Test
    public void malformedUrlsGiveNoArguments() {
        assertNull(LaunchArguments.parse(Uri.parse("dmforms://no-such-command?x=1")));
        assertNull(LaunchArguments.parse(Uri.parse("dmforms:")));
        assertNull(LaunchArguments.parse(Uri.parse("https://open-form")));
    }
}
