/*
 * Stand-in for the User Messaging Platform consent SDK (not available here): no form is needed and no
 * ads may be requested.
 */
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
