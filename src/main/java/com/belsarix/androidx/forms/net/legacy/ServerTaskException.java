package com.belsarix.androidx.forms.net.legacy;

/**
 * @deprecated If there is anything you need from this file, import or copy it to new code.
 */
@Deprecated
public class ServerTaskException extends Exception {
    /**
     * This is not an IOException, unlike ServerResponseException, so IOException handlers do not
     * catch it.
     */
    public ServerTaskException() {
    }

    public ServerTaskException(String detailMessage) {
        super(detailMessage);
    }

    public ServerTaskException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
