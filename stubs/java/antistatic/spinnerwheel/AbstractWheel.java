// Stand-in for the spinner wheel library's AbstractWheel (antistatic.spinnerwheel), not served
// here: a column of rows showing the current item in the middle and its neighbours around it
// (wrapping round when cyclic). A drag up or down turns it by whole rows and a tap on a row reports
// that item to the clicking listeners; changing the current item tells the changing listeners.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 3;
    private boolean cyclic;
    private int currentItem;
    private float downY;

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out of range wraps round on a cyclic wheel and is ignored on another. */
    public void setCurrentItem(int index) {
        int item = itemAt(index);
        if (item < 0 || item == currentItem) return;
        int old = currentItem;
        currentItem = item;
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, item);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemAt(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return -1;
        if (cyclic) return (index % count + count) % count;
        return index >= 0 && index < count ? index : -1;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int row = 0; row < visibleItems; row++) {
            View item = adapter.getItem(itemAt(currentItem + row - visibleItems / 2), this);
            item.setAlpha(row == visibleItems / 2 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) return false;
        float rowHeight = getHeight() / (float) visibleItems;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                int item = itemAt(currentItem + (int) (event.getY() / rowHeight) - visibleItems / 2);
                if (item >= 0) for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) l.onItemClicked(this, item);
            } else {
                int target = currentItem - Math.round(dy / rowHeight);
                int count = adapter == null ? 0 : adapter.getItemsCount();
                setCurrentItem(cyclic ? target : Math.max(0, Math.min(count - 1, target)));
            }
        }
        return true;
    }
}
