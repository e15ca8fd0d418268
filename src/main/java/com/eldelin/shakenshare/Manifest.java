/*
 * Declares this package's custom C2D_MESSAGE permission name as a constant.
 */
package com.eldelin.shakenshare;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.eldelin.shakenshare.permission.C2D_MESSAGE";
    }
}
