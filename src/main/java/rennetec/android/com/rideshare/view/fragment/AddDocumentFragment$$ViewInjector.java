/*
 * Binds AddDocumentFragment's view fields to the views under a root, and clears them again. Each
 * lookup goes through findRequiredView, which fails when the id is absent and names the field in
 * its message. A layout missing one of these ids therefore breaks inject rather than leaving a
 * null field. The fragment reaches inject through ButterKnife.inject in onCreateView, and reset
 * through ButterKnife.reset in BaseFragment.onDestroyView.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class AddDocumentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AddDocumentFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_btn, "field 'clostBtn'");
        target.clostBtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.front_img, "field 'frontImg'");
        target.frontImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.take_front, "field 'takeFront'");
        target.takeFront = view;
        view = finder.findRequiredView(source, R.id.school, "field 'schoolArea'");
        target.schoolArea = view;
        view = finder.findRequiredView(source, R.id.take_behind, "field 'takeBehind'");
        target.takeBehind = view;
        target.edtNumber = (EditText) finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
        view = finder.findRequiredView(source, R.id.edt_org, "field 'edtOrg'");
        target.edtOrg = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_time, "field 'edtTime'");
        target.edtTime = (EditText) view;
        // The list keeps this order because the fragment indexes it with the same positions 0 to 3
        // it uses for DocumentType.getType and for the bgSelected and bgUnselected arrays.
        // Reordering these ids changes which type and background each tab gets.
        target.list = ButterKnife.Finder.<TextView>listOf(
                (TextView) finder.findRequiredView(source, R.id.cmnd, "list"),
                (TextView) finder.findRequiredView(source, R.id.driver_license, "list"),
                (TextView) finder.findRequiredView(source, R.id.student_card, "list"),
                (TextView) finder.findRequiredView(source, R.id.other, "list")
        );
    }

    /**
     * Dropping the references lets the old views be collected after the fragment's view is
     * destroyed; any listener code that touches these fields afterwards sees null.
     */
    public static void reset(AddDocumentFragment target) {
        target.clostBtn = null;
        target.submitBtn = null;
        target.frontImg = null;
        target.backImg = null;
        target.takeFront = null;
        target.schoolArea = null;
        target.takeBehind = null;
        target.edtNumber = null;
        target.edtOrg = null;
        target.edtTime = null;
        target.list = null;
    }
}
