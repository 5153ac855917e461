package com.belsarix.androidx.forms.net.legacy;

import java.io.IOException;

/**
 * @deprecated If there is anything you need from this file, import or copy it to new code.
 */
@Deprecated
public final class ServerResponseException extends IOException {
}
