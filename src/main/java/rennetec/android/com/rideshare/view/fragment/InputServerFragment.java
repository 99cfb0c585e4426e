/*
 * Lets the user choose the main server address before login. The field is prefilled from the saved
 * preference, or from AC.MAIN_SERVER when none is saved. Tapping one of the four presets copies
 * its text into the field. Done saves the field, updates AC.MAIN_SERVER and replaces the content
 * area with SocialLoginFragment.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;

import java.util.List;

public class InputServerFragment extends Fragment {
    @InjectView(R.id.edt_ip)
    EditText edtIp;

    @InjectView(R.id.btnDone)
    Button done;

    @InjectViews({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_ip3, R.id.tv_ip4 })
    List<TextView> ipTextViews;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_ip, null);
        ButterKnife.inject(this, view);
        // Preferences are initialised before the first read below.
        AP.initPrefs(getActivity());

        String ipAddress = AP.getStringData(getActivity(), "KEY_MAIN_SERVER_ADDRESS");
        // An empty or missing saved value falls back to the current default.
        if (TextUtils.isEmpty(ipAddress)) ipAddress = AC.MAIN_SERVER;
        edtIp.setText(ipAddress);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s;
                // Any text, including an empty string, is saved as it is; the default is used only
                // when getText returns null.
                if (edtIp.getText() != null)
                    s = edtIp.getText().toString();
                else
                    s = AC.MAIN_SERVER;
                AP.saveData(getActivity(), "KEY_MAIN_SERVER_ADDRESS", s);
                // Updating the static field means code that reads AC.MAIN_SERVER sees the new
                // address at once, without rereading preferences.
                AC.MAIN_SERVER = s;

                Fragment loginFragment = new SocialLoginFragment();
                FragmentManager fragmentManager = getFragmentManager();
                // Replaces the whole activity content area rather than this fragment's own
                // container.
                fragmentManager.beginTransaction().replace(android.R.id.content, loginFragment).commit();
            }
        });

        // Presets are filled by position, matching the order of the four ids in ipTextViews.
        ipTextViews.get(0).setText("http://203.0.113.10:8080/RideSharing/");
        ipTextViews.get(1).setText("http://192.168.1.29:8081/RideSharing/");
        ipTextViews.get(2).setText("http://server.example:8080/RideSharing/");
        ipTextViews.get(3).setText("http://203.0.113.10:8080/RideSharing.Test/");

        for (TextView textView : ipTextViews) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a preset only fills the field; nothing is saved until Done is
                    // pressed.
                    edtIp.setText(textView.getText());
                }
            });
        }

        return view;
    }
}
