/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the error the
 * blocking chat calls throw (not signed in, no such group, not allowed). */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
