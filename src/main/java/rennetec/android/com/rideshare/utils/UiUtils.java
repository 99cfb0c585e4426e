package rennetec.android.com.rideshare.utils;

import android.widget.TextView;

public class UiUtils {

    /**
     * The view's text without leading and trailing spaces.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
