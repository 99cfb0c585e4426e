/*
 * Scroll callback: one call takes a long responseFeedTime, the other passes dx and dy scroll
 * amounts.
 */
package rennetec.android.com.rideshare.coreInterface;

public interface IRecyclerViewOnScroll {
    void moveToLast(long responseFeedTime);
    void onScroll(int dx, int dy);
}
