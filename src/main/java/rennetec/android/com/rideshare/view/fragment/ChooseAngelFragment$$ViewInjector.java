/*
 * Binds ChooseAngelFragment's toolbar, list and no-data fields to the views with matching ids
 * under source, and reset clears them again. When an id is missing from the layout,
 * findRequiredView fails and names the quoted field, so a renamed id shows up at inject time
 * instead of as a later null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ChooseAngelFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final rennetec.android.com.rideshare.view.fragment.ChooseAngelFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
        target.tvNodata = (TextView) view;
    }

    /**
     * Nulls the same three fields inject set, so the fragment stops referring to those views after
     * reset.
     */
    public static void reset(rennetec.android.com.rideshare.view.fragment.ChooseAngelFragment target) {
        target.toolbar = null;
        target.mRecyclerView = null;
        target.tvNodata = null;
    }
}
