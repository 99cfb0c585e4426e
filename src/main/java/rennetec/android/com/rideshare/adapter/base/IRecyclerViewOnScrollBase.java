/*
 * Receives the visible position range while scrolling and the last item once reached.
 */
package rennetec.android.com.rideshare.adapter.base;

public interface IRecyclerViewOnScrollBase {
    void moveToLast(Object object);
    void onScroll(int firstPosition, int lastPosition);
}
