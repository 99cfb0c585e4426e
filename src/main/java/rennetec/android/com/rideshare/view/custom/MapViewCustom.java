/*
 * Keeps a scrolling container from taking over drags on the map. On touch down it asks a parent to
 * stop intercepting touches, and on touch up it lets interception resume. The parent asked is the
 * one passed to setViewParent, or the direct parent when none was set.
 */
package rennetec.android.com.rideshare.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

/**
 * It can handle the drag event of the maps view
 */
public class MapViewCustom extends MapView {
    /**
     * Optional target for the disallow requests. Null means the immediate parent is used.
     */
    private ViewParent mViewParent;

    public MapViewCustom(Context context) {
        super(context);
    }

    public MapViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapViewCustom(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    public void setViewParent(@Nullable ViewParent viewParent) {
        mViewParent = viewParent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only down and up change the parent's state. Moves pass straight through, so a drag keeps
        // the parent blocked from its first touch until the finger lifts.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mViewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    mViewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mViewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mViewParent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The map's own result is returned, so this override never claims the gesture itself.
        return super.onInterceptTouchEvent(ev);
    }
}
