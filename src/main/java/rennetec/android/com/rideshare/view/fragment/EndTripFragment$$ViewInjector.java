/*
 * Binds the views of the end-trip layout to EndTripFragment's fields, and clears them again.
 * inject looks up each id in source through the finder and casts the result to the field's type.
 * reset nulls every field that inject set, so the fragment keeps no references to a discarded view
 * tree.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class EndTripFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EndTripFragment target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.image, "field 'imgAvatar'");
        target.imgAvatar = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = (TextView) view;
        // One lookup fills two fields, so doneBtn and tvDone always refer to the same TextView.
        view = finder.findRequiredView(source, R.id.done, "field 'doneBtn' and field 'tvDone'");
        target.doneBtn = (TextView) view;
        target.tvDone = (TextView) view;
        view = finder.findRequiredView(source, R.id.star1, "field 'star1'");
        target.star1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.star2, "field 'star2'");
        target.star2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.star3, "field 'star3'");
        target.star3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.star4, "field 'star4'");
        target.star4 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.star5, "field 'star5'");
        target.star5 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment'");
        target.edtComment = (EditText) view;
    }

    /**
     * Mirrors inject field for field: any field added there needs a matching null here.
     */
    public static void reset(EndTripFragment target) {
        target.imgAvatar = null;
        target.tvName = null;
        target.doneBtn = null;
        target.tvDone = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.edtComment = null;
    }
}
