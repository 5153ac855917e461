/*
 * Location question that reads the userdraggable, autoresolve and mapoverlayresource attributes
 * from its prototype once, in the constructor. The overlay resource is looked up on every call
 * through the root question's repository. createAnswer builds and registers a
 * LocationUserInputAnswer. getPersistableExtraAttributes writes the three values back, so a
 * prototype rebuilt from storage yields the same fields.
 */
package com.belsarix.androidx.forms.data.questions;

import android.location.Location;

import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.LocationUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a location on a map, found by the device or placed by the user.
 */
public final class LocationFormField extends ScalarFormField<LocationAnswer, Location> implements LocationQuestion {
    public final boolean isUserDraggable;
    public final boolean isAutoResolutionRequested;
    public final String mapOverlayResourceIdentifier;

    public LocationFormField(QuestionPrototype prototype) {
        super(prototype);
        isUserDraggable = prototype.isAttributeValueTrue("userdraggable");
        isAutoResolutionRequested = prototype.isAttributeValueTrue("autoresolve");
        // With no mapoverlayresource attribute the identifier is "", which the overlay lookup and
        // the persisted attributes both treat as no overlay.
        mapOverlayResourceIdentifier = KotlinUtils.default_(prototype.getExtraAttributes().get("mapoverlayresource"), "");
    }

    @Override
    public boolean isUserDraggable() {
        return isUserDraggable;
    }

    @Override
    public boolean isAutoResolutionRequested() {
        return isAutoResolutionRequested;
    }

    /**
     * Null when the question names no overlay, or the form has no repository to find it in.
     */
    @Nullable
    @Override
    public Resource getMapOverlayResource() {
        Option<FormsRepository> parentRepository = getRootQuestion().getParentRepository();
        FormsRepository repository = parentRepository.orNull();
        // Example: an empty identifier returns null without asking the repository; a non-empty
        // identifier returns null when the root has no repository.
        return mapOverlayResourceIdentifier.isEmpty() || repository == null ? null : repository.getResource(mapOverlayResourceIdentifier);
    }

    @Override
    public boolean isGeolocationNeededToAnswer() {
        // Always true for this question type, whatever its attributes.
        return true;
    }

    @NotNull
    @Override
    public LocationUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        LocationUserInputAnswer answer = new LocationUserInputAnswer(submittable, this, variableAnswer);
        submittable.onAnswerAdded(answer);
        return answer;
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // Both flags are stored as "true" or "false". MapsKt.plus lets these entries replace any
        // same-named keys that come from super.
        Map<String, String> attributes = MapsKt.plus(super.getPersistableExtraAttributes(), MapsKt.mapOf(
                TuplesKt.to("userdraggable", String.valueOf(isUserDraggable)),
                TuplesKt.to("autoresolve", String.valueOf(isAutoResolutionRequested))));
        // mapoverlayresource is added only when set. An empty identifier is therefore stored as an
        // absent attribute, and reading it back gives "" again.
        return mapOverlayResourceIdentifier.isEmpty()
                ? attributes
                : MapsKt.plus(attributes, MapsKt.mapOf(TuplesKt.to("mapoverlayresource", mapOverlayResourceIdentifier)));
    }
}
