package brirofen.Project.IntegralIcon;

/**
 * Wrapper class that holds all of the Manifest permission
 * constants for this application.
 */
public final class Manifest {

    /**
     * Holds custom permission names. This one is the app package followed by
     * .permission.C2D_MESSAGE.
     */
    public static final class permission {
        /**
         * The permission name for receiving Google Cloud Messaging messages.
         */
        public static final String C2D_MESSAGE = "brirofen.Project.IntegralIcon.permission.C2D_MESSAGE";
    }
}
