/*
 * Declares the custom permission name string used by the app package.
 */
package com.dravovex.ipl;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravovex.ipl.permission.C2D_MESSAGE";
    }
}
