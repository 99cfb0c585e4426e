/*
 * Binds SearchResultFragment's view fields to views found in an inflated layout, and clears them
 * again. inject looks up each view by its resource id, casts it to the field's type and assigns
 * it. reset sets the same 22 fields back to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class SearchResultFragment$$ViewInjector {
    /**
     * Each findRequiredView call fails with an error that names the field, through its description
     * string, if the layout lacks that id. Each cast fails if the view under an id has a different
     * type, so the layout and the field types must stay in step.
     */
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.SearchResultFragment target, Object source) {
        View view;
        // The id lv_result holds a RecyclerView even though its name suggests a list, so the cast
        // is to RecyclerView.
        view = finder.findRequiredView(source, R.id.lv_result, "field 'rcResult'");
        target.rcResult = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.cb_helmet, "field 'cbHelmet'");
        target.cbHelmet = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_passenger, "field 'tvPassenger'");
        target.tvPassenger = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
        target.tvDriver = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
        target.tvTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_delete_from, "field 'imgDeleteFrom'");
        target.imgDeleteFrom = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_search_trip, "field 'tvSearchTrip'");
        target.tvSearchTrip = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_delete_center, "field 'imgDeleteCenter'");
        target.imgDeleteCenter = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_delete_to, "field 'imgDeleteTo'");
        target.imgDeleteTo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_helmet, "field 'imgHelmet'");
        target.imgHelmet = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_from, "field 'rlFrom'");
        target.rlFrom = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
        target.rlProgress = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_post_bottom, "field 'rlPostBottom'");
        target.rlPostBottom = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_to, "field 'rlTo'");
        target.rlTo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_post_trip, "field 'rlPostTrip'");
        target.rlPostTrip = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_x_result, "field 'tvXResult'");
        target.tvXResult = (TextView) view;
        // The ids driver_post and passenger_post map to fields with an img prefix, so the id and
        // the field name differ here.
        view = finder.findRequiredView(source, R.id.driver_post, "field 'imgDriverPost'");
        target.imgDriverPost = (ImageView) view;
        view = finder.findRequiredView(source, R.id.passenger_post, "field 'imgPassengerPost'");
        target.imgPassengerPost = (ImageView) view;
        // cancel_view is stored as a plain View with no cast, so any widget type under that id
        // will do.
        view = finder.findRequiredView(source, R.id.cancel_view, "field 'cancelView'");
        target.cancelView = view;
    }

    /**
     * Clears each field that inject sets, one for one, so that a later inject can bind a fresh
     * layout. It does not touch any views or listeners.
     */
    public static void reset(rennetec.android.com.rideshare.view.fragment.SearchResultFragment target) {
        target.rcResult = null;
        target.cbHelmet = null;
        target.tvPassenger = null;
        target.tvDriver = null;
        target.tvAll = null;
        target.tvFrom = null;
        target.tvTo = null;
        target.tvCenter = null;
        target.imgDeleteFrom = null;
        target.tvSearchTrip = null;
        target.imgDeleteCenter = null;
        target.imgDeleteTo = null;
        target.imgHelmet = null;
        target.rlFrom = null;
        target.rlProgress = null;
        target.rlPostBottom = null;
        target.rlTo = null;
        target.rlPostTrip = null;
        target.tvXResult = null;
        target.imgDriverPost = null;
        target.imgPassengerPost = null;
        target.cancelView = null;
    }
}
