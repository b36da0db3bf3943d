/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package telnotor.bmicalculators;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "telnotor.bmicalculators.permission.C2D_MESSAGE";
    }
}
