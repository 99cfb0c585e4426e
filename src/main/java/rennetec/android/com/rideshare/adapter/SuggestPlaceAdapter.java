/*
 * Shows suggested places in a list, choosing an event layout for items of type 1 and the
 * popular-location layout for all others. Every row is first filled by SuggestPlaceBaseLogic, and
 * event rows then get extra setup from EventLogic. The list can be swapped at any time through
 * setPopularLocationList, which redraws everything.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.adapterLogic.suggest_place.EventLogic;
import rennetec.android.com.rideshare.adapter.adapterLogic.suggest_place.SuggestPlaceBaseLogic;
import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.viewholder.EventViewHolder;
import rennetec.android.com.rideshare.viewholder.SearchPlaceViewHolder;

import java.util.List;

public class SuggestPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SuggestPlace> suggestPlaces;

    private EventLogic eventLogic;
    private SuggestPlaceBaseLogic suggestPlaceBaseLogic;

    public SuggestPlaceAdapter(Context context, List<SuggestPlace> popularLocationList) {
        this.context = context;
        this.suggestPlaces = popularLocationList;

        // Both helpers are built once here and reused for every bind.
        suggestPlaceBaseLogic = new SuggestPlaceBaseLogic(context);
        eventLogic = new EventLogic(context);
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<SuggestPlace> getPopularLocationList() {
        return suggestPlaces;
    }

    public void setPopularLocationList(List<SuggestPlace> popularLocationList) {
        // Replaces the reference rather than copying, so later changes to the passed list show up
        // in the adapter.
        this.suggestPlaces = popularLocationList;
        notifyDataSetChanged();
    }

    // 0 = popular location, 1 = event; anything else is shown as a popular location
    @Override
    public int getItemViewType(int position) {
        return suggestPlaces.get(position).getType() == 0? 0 :
                (suggestPlaces.get(position).getType() == 1? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any view type other than 1, matching the fallback in getItemViewType, gets the
        // popular-location layout.
        if(viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false);
            holder = new EventViewHolder(view);
        } else{
            view = LayoutInflater.from(context).inflate(R.layout.item_popular_location, parent, false);
            holder = new SearchPlaceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestPlace suggestPlace = suggestPlaces.get(position);
        // The base summary is set for every row, event or not, before any event-specific setup.
        suggestPlaceBaseLogic.setupSum(suggestPlace, (SearchPlaceViewHolder)holder);
        if(getItemViewType(position) == 1){
            eventLogic.setupSum(suggestPlace, (EventViewHolder)holder);
        }
    }

    @Override
    public int getItemCount() {
        return suggestPlaces.size();
    }
}
