/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package me.ralbetor.nonocube;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "me.ralbetor.nonocube.permission.C2D_MESSAGE";
    }
}
