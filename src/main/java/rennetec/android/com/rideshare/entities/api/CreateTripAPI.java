package rennetec.android.com.rideshare.entities.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.Pattern;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;

import java.util.List;

/**
 * Request and reply shared by the three trip creation endpoints, whose URLs are
 * CreateTripLogic's URL_ constants (CreateRecurrentPlannedTripAPI, CreateInstantPlannedTripAPI,
 * CreateSingleFuturePlannedTripAPI), so this class has none of its own.
 */
public class CreateTripAPI {

    public static class Request {
        @SerializedName("plannedTrip")
        public PlannedTrip plannedTrip;
        /**
         * Only for a recurrent trip; left null, and so out of the JSON, otherwise.
         */
        @SerializedName("patterns")
        public List<Pattern> patterns;
    }

    /**
     * The posted trip and the trips it was paired with, passed on to the pairing result screen as
     * a Parcelable.
     */
    public static class Response implements Parcelable {
        @SerializedName("yourPlannedTrip")
        public Feed yourPlannedTrip;
        @SerializedName("pairedPlannedTripsResult")
        public List<Feed> pairedPlannedTripsResult;

        protected Response(Parcel in) {
            yourPlannedTrip = in.readParcelable(Feed.class.getClassLoader());
            pairedPlannedTripsResult = in.createTypedArrayList(Feed.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(yourPlannedTrip, flags);
            dest.writeTypedList(pairedPlannedTripsResult);
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }
}
