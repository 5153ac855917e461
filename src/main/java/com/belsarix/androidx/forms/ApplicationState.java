package com.belsarix.androidx.forms;

/**
 * Where the device stands with its organization.
 */
public enum ApplicationState {
    NO_STATE,
    NOT_ASSIGNED,
    REQUEST_ASSIGNMENT,
    ASSIGNMENT_PENDING,
    SIGNING_UP,
    ASSIGNED,
    CANCEL_ASSIGNMENT,
    CONFLICT
}
