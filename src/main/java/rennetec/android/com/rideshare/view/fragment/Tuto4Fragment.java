/*
 * Shows tutorial page four by inflating fragment_tuto4; it keeps no state and reads no arguments.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennetec.android.com.rideshare.R;

/**
 * Tutorial page 4: riding together.
 */
public class Tuto4Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout parameters; the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_tuto4, container, false);
    }
}
