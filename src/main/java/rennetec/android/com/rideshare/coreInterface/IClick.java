/*
 * Callback for item clicks and long clicks, each passing two integer identifiers.
 */
package rennetec.android.com.rideshare.coreInterface;

public interface IClick {
    void itemClick(int id1, int id2);
    void itemLongClick(int id1, int id2);
}
