/*
 * Holds the name of the custom permission for push messages.
 */
package net.wellarex.app;

public final class PermissionConfig {

    public static final class PushPermission {
        public static final String messagePermission = "net.wellarex.app.permission.JPUSH_MESSAGE";
    }

}
