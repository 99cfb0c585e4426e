/*
 * Callback contract that asks the implementing page to finish itself.
 */
package rennetec.android.com.rideshare.coreInterface;

public interface IFinishPage {
    void finish();
}
