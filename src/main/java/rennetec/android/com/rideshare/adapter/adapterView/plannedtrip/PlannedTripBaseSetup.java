/*
 * Maps a planned trip's numeric status, role and flags to display strings, drawable ids, view-type
 * codes and start-button visibility. Only getRole, getTripStatus and getTextStartBtn read the
 * context, and only to fetch strings. Every switch handles statuses 2 and 3 together and statuses
 * 4 and 5 together. Any other status falls through to a default.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;

public class PlannedTripBaseSetup {
    private Context context;

    public PlannedTripBaseSetup(Context context) {
        this.context = context;
    }

    /**
     * Role 1 gets the want-ride text. Every other value, including 0 or a negative number, gets
     * the want-go text.
     */
    public String getRole(int role) {
        return role == 1 ?
                context.getString(R.string.user_want_ride) :
                context.getString(R.string.user_want_go);
    }

    public String getName(User user) {
        return user.getFirstName() + " " + user.getLastName();
    }

    // Statuses 2 and 3 are paired trips, 4 and 5 are finished ones
    public int getCardColor(int status) {
        switch (status) {
            case 2:
            case 3:
                return R.drawable.top_item_8dp;
            case 5:
            case 4:
                return R.drawable.top_item_slate_8dp;
        }
        // Any status other than 2 to 5 gets the green header.
        return R.drawable.top_item_green_8dp;
    }

    public String getTripStatus(int status, int role, double unitPrice, double km, boolean isPrepareGoTab) {
        switch (status) {
            case 2:
            case 3:
                return context.getString(R.string.paired);
            case 5:
            case 4:
                return context.getString(R.string.finished);
        }
        // Only trips that are neither paired nor finished reach this point.
        if (isPrepareGoTab) {
            return context.getString(R.string.notyet_paired);
        } else {
            if (role == 1) {
                // The unit price is multiplied by 1000 and truncated: 3.5 gives "3500 đ/km", and
                // 0.0125 gives "12 đ/km".
                return (int) (unitPrice * 1000) + " đ/km";
            } else {
                // Formats with one decimal in the default locale, so 12.345 gives "12.3 km"; some
                // locales print a comma separator instead.
                return String.format("%.1f km", km);
            }
        }
    }

    public String getTextStartBtn(int status) {
        switch (status) {
            case 2:
            case 3:
                return context.getString(R.string.start_cap);
            default:
                return context.getString(R.string.find_cap);
        }

    }

    public int getBackgroundStartBtn(int status) {
        switch (status) {
            case 2:
            case 3:
                return R.drawable.cb_state_button_blue;
            default:
                return R.drawable.cb_state_button_primary;
        }
    }

    public int getDrawableStartbtn(int status) {
        switch (status) {
            case 2:
            case 3:
                return R.drawable.ic_triangle_right;

            default:
                return R.drawable.ic_search;

        }
    }

    /**
     * Any provider other than 1 gives 0. For provider 1, the prepare-go tab always gives 2.
     * Otherwise statuses 2 to 5 give 1 with a partner and 0 without, and other statuses give 3
     * only when isMe is true.
     */
    public int getItemViewType(int provider, int status, boolean isPrepareTabGo, boolean havePartner, boolean isMe) {
        if (provider == 1) {
            if (!isPrepareTabGo) {
                switch (status) {
                    case 2:
                    case 3:
                    case 5:
                    case 4:
                        return havePartner ? 1 : 0;
                    default:
                        return isMe ? 3 : 0;
                }
            } else
                return 2;
        } else {
            return 0;
        }
    }

    /**
     * Statuses 2 and 3 show the button only for role 1, statuses 4 and 5 hide it, and any other
     * status shows it.
     */
    public boolean isVisibleStartBtn(int status, int role) {
        switch (status) {
            case 2:
            case 3:
                return role == 1;
            case 4:
            case 5:
                return false;
        }
        return true;
    }
}
