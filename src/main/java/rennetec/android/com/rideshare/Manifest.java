/*
 * Declares the one permission string constant this app's code refers to.
 */
package rennetec.android.com.rideshare;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.magnet.demo.mmx.starter.permission.C2D_MESSAGE";
    }
}
