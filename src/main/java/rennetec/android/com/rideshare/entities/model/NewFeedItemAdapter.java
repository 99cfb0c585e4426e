package rennetec.android.com.rideshare.entities.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the abstract TripInFeed of a feed item as a concrete class. PlannedTrip is the only one
 * there is, so every item is read into it and keeps the typeOfTrip of its JSON (1 when absent):
 * the lists cast every trip to PlannedTrip and tell the kinds apart by getTypeOfTrip.
 */
public class NewFeedItemAdapter implements JsonDeserializer<TripInFeed> {

    @Override
    public TripInFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return context.deserialize(json, PlannedTrip.class);
    }
}
