/*
 * Scalar question answered with an android Location, with a user-draggable flag, an
 * auto-resolution flag and a map overlay resource that may be null.
 */
package com.belsarix.androidx.forms.data.questions;

import android.location.Location;

import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.resources.Resource;

import org.jetbrains.annotations.Nullable;

public interface LocationQuestion extends ScalarQuestion<LocationAnswer, Location> {

    boolean isUserDraggable();

    @Nullable
    Resource getMapOverlayResource();

    boolean isAutoResolutionRequested();
}
