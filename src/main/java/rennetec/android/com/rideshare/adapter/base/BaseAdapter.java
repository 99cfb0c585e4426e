/*
 * RecyclerView adapter that stores the row objects but leaves view types and holder creation to an
 * IBaseAdapterCheck and binding to an IAdapterSetup. Every list change is followed by
 * notifyDataSetChanged, so the RecyclerView rebinds all rows rather than animating single changes.
 */
package rennetec.android.com.rideshare.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the reference it is given, not a copy, so the list passed to the constructor or
     * setListData is the one later adds and removes change.
     */
    private List<Object> listData = new ArrayList<>();
    private Context context;
    private IBaseAdapterCheck iBaseAdapterCheck;
    private IAdapterSetup iAdapterSetup;
    public BaseAdapter(Context context, List<Object> listData, IAdapterSetup iAdapterSetup, IBaseAdapterCheck iBaseAdapterCheck) {
        this.context = context;
        this.iBaseAdapterCheck = iBaseAdapterCheck;
        this.iAdapterSetup = iAdapterSetup;
        this.listData= listData;
    }
    public void setListData(List<Object> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }
    public void addListData(List<Object> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }
    public void addListData(int position, List<Object> listData) {
        this.listData.addAll(position, listData);
        notifyDataSetChanged();
    }
    public void clearListData() {
        this.listData.clear();
        notifyDataSetChanged();
    }
    public void removeItem(int position) {
        this.listData.remove(position);
        notifyDataSetChanged();
    }
    public void addItem(int position, Object item) {
        this.listData.add(position, item);
        notifyDataSetChanged();
    }
    public List<Object> getListData() {
        return listData;
    }
    public Object getItem(int position) {
        return this.listData.get(position);
    }
    /**
     * The viewType arriving here is what getItemViewType returned, so the check object must map it
     * back to a holder; iBaseAdapterCheck must be non-null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return iBaseAdapterCheck.chooseViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return iBaseAdapterCheck.checkAdapterType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = listData.get(position);
        // The type is recomputed for the position so the setup callback can branch on it.
        int itemType = getItemViewType(position);
        setupView(itemType, holder, position, data);
    }


    private void setupView(int itemType, RecyclerView.ViewHolder holder, int position, Object data) {
        // With no setup callback, holders are created but never filled.
        if (iAdapterSetup != null) {
            iAdapterSetup.adapterSetup(itemType, holder, position, data);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
