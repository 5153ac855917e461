package com.belsarix.androidx.forms;

import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;

import org.robolectric.RuntimeEnvironment;

/**
 * The members that Dagger injects into the running FormsApplication, for tests in other packages.
 */
public final class AppMembers {
    private AppMembers() { }

    public static FormsApplication application() {
        return (FormsApplication) RuntimeEnvironment.getApplication();
    }

    public static FormsRepository formsRepository() {
        return application().formsRepository;
    }

    public static ResourceManager resourceManager() {
        return application().resourceManager;
    }
}
