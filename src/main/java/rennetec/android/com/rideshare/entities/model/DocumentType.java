/*
 * Names kinds of identity document and converts them to and from integer codes, each direction
 * using its own numbering.
 */
package rennetec.android.com.rideshare.entities.model;

public enum DocumentType {
    IDENTIFY_CARD, STUDENT_CARD, DRIVER_LICENSE, OTHER;

    public int getValue() {
        switch (this) {
            case IDENTIFY_CARD:
                return 3;
            case STUDENT_CARD:
                return 4;
            case DRIVER_LICENSE:
                return 5;
            case OTHER:
                return 6;
        }

        // Only here because Java needs a return after this switch; every constant is already
        // handled above.
        return 6;
    }

    /**
     * Codes 0, 1 and 2 map to a type and any other value gives OTHER; getType(1) yields
     * DRIVER_LICENSE, whose getValue() is 5.
     */
    public static DocumentType getType(int value) {
        switch (value) {
            case 0:
                return IDENTIFY_CARD;
            case 1:
                return DRIVER_LICENSE;
            case 2:
                return STUDENT_CARD;
        }

        return OTHER;
    }
}
