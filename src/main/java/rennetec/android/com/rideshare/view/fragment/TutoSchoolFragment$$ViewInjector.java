/*
 * Binds the three views of TutoSchoolFragment by id from the given source, failing through
 * findRequiredView if any id is absent, and reset sets the same three fields back to null.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class TutoSchoolFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TutoSchoolFragment target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the view cannot be found.
        view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear'");
        target.imgClear = (ImageView) view;
        view = finder.findRequiredView(source, R.id.edt_organization, "field 'edtOrganization'");
        target.edtOrganization = (EditText) view;
        view = finder.findRequiredView(source, R.id.lv_organization_list, "field 'lvOrganization'");
        target.lvOrganization = (ListView) view;
    }

    public static void reset(TutoSchoolFragment target) {
        target.imgClear = null;
        target.edtOrganization = null;
        target.lvOrganization = null;
    }
}
