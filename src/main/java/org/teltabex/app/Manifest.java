/*
 * Holds the MIPUSH_RECEIVE permission name as a constant in a nested permission class.
 */
package org.teltabex.app;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "org.teltabex.app.permission.MIPUSH_RECEIVE";
    }
}
