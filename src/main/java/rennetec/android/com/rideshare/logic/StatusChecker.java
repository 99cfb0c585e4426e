/*
 * A single yes/no question that an implementer answers: whether its query is still in use.
 */
package rennetec.android.com.rideshare.logic;

public interface StatusChecker {
    boolean isQueryStillInUse();
}
