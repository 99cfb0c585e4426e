package rennetec.android.com.rideshare.accountkit;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296316;
        public static final int activity_vertical_margin = 2131296367;
    }

    public static final class layout {
        public static final int activity_main = 2130968604;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903042;
    }

    public static final class string {
        public static final int action_settings = 2131231148;
        public static final int app_name = 2131231149;
        public static final int banner_ad_unit_id = 2131231154;
        public static final int hello_world = 2131231169;
    }
}
