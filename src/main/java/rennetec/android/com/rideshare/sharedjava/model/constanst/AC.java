/*
 * Shared constants: the API base address, the integer result codes used in server messages, and
 * integer trip status values.
 */
package rennetec.android.com.rideshare.sharedjava.model.constanst;

public class AC {

    public static final String MAIN_SERVER = "http://api.rideshare.example:8080/api/";

    /**
     * Integer result codes; the values jump from 8 straight to 11.
     */
    public static class MessageCode {
        public static final int SUCESSFULLY = 1;
        public static final int FAIL = 2;
        public static final int SYSTEM_EXCEPTION = 3;
        public static final int BACKEND_ERROR = 4;
        public static final int ELEMENT_NOT_FOUND = 5;
        public static final int ELEMENT_INVALID = 6;
        public static final int ELEMENT_EMPTY = 7;
        public static final int ELEMENT_USED = 8;
        public static final int NOT_EXIST = 11;  // object is not exist
        public static final int NOT_BELONG_TO = 12; // object is not belong to you
        public static final int DRIVER_BUSY = 13;   // driver is busy
    }

    /**
     * Status values 1 to 7 are plain static ints rather than final, so any code may reassign them
     * while the app runs.
     */
    public static class UpdatedStatus {
        public static int AVAILABLE = 1;
        public static int ON_ROAD = 2;
        public static int ARRIVED = 3;
        public static int STARTED = 4;
        public static int ENDED = 5;
        public static int DESTROYED = 6;
        public static int LOCATION = 7;
    }
}
