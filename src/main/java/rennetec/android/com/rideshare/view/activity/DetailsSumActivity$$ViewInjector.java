/*
 * Binds DetailsSumActivity's header views. inject looks up each view id in source through the
 * ButterKnife Finder and casts it to the field's type, while reset nulls the same fields.
 * findRequiredView fails with the quoted field description when an id is missing, so every id here
 * must exist in the inflated layout. The to_* ids fill fields named img*, e.g. to_road fills
 * imgRoad.
 */
package rennetec.android.com.rideshare.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class DetailsSumActivity$$ViewInjector {
    public static void inject(Finder finder, final DetailsSumActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = view;
        view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
        target.tvRole = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        target.imgAvatar = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.to_message, "field 'imgMessage'");
        target.imgMessage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.to_profile, "field 'imgProfile'");
        target.imgProfile = (ImageView) view;
        view = finder.findRequiredView(source, R.id.to_road, "field 'imgRoad'");
        target.imgRoad = (ImageView) view;
    }

    /**
     * Clears every field that inject sets, so the two lists must change together.
     */
    public static void reset(DetailsSumActivity target) {
        target.imgBack = null;
        target.tvRole = null;
        target.tvName = null;
        target.imgAvatar = null;
        target.imgMessage = null;
        target.imgProfile = null;
        target.imgRoad = null;
    }
}
