/*
 * Keeps a parallel list that pairs each row of the base adapter with its own setup callback and
 * layout resource id. Every public add, insert, remove or clear changes this list first at the
 * same indexes, then forwards the items to BaseAdapterController, so index i in both lists
 * describes the same row. The layout id doubles as the RecyclerView view type: checkAdapterType
 * returns it, chooseViewHolder inflates it and picks a holder class, and adapterSetup passes
 * binding on to the row's own callback.
 */
package rennetec.android.com.rideshare.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.newAdapterTest.ButtonHolder;
import rennetec.android.com.rideshare.adapter.newAdapterTest.TextViewHolder;
import rennetec.android.com.rideshare.viewholder.NewInviteViewHolder;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from createIntance, which fixes T to Object, so addItem accepts any object.
 */
public class AdapterController<T> extends BaseAdapterController {
    private Context context;
    /**
     * One entry per adapter row, in the same order as the base adapter's items.
     */
    private List<FullDataAdapter> listInitData = new ArrayList<>();
    private AdapterController(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
        this.context = context;
    }
    public static AdapterController<Object> createIntance(Context context, RecyclerView mRecyclerView) {
        return new AdapterController<>(context, mRecyclerView);
    }

    /**
     * Gives every item the same callback and layout: three items with R.layout.item_text yield
     * three entries of that type, so each row becomes a TextViewHolder. The caller's list itself
     * becomes the adapter's backing list, so later appends go into that same list object.
     */
    public void setListData(List<?> listData, IAdapterSetup iAdapterSetup, int layoutId) {
        listInitData.clear();
        for (int i = 0; i<listData.size(); i++) {
            FullDataAdapter fullDataAdapter = new FullDataAdapter(iAdapterSetup, layoutId);
            listInitData.add(i , fullDataAdapter);
        }
        super.setList((List<Object>) listData);
    }

    /**
     * Each AdapterData is split into its object, callback and layout; the objects go into a new
     * list, so the caller's list is not kept.
     */
    public void setListData(List<AdapterData> listAdapterData) {
        listInitData.clear();
        List<Object> listData = new ArrayList<>();
        for (int i = 0; i<listAdapterData.size(); i++) {
            AdapterData adapterData = listAdapterData.get(i);
            FullDataAdapter fullDataAdapter = new FullDataAdapter(adapterData.iAdapterSetup, adapterData.layoutId);
            listInitData.add(i , fullDataAdapter);
            listData.add(adapterData.object);
        }
        super.setList(listData);
    }

    /**
     * Appends at the end: with three rows present and two new items, the new entries land at
     * indexes 3 and 4, where addAll puts the items.
     */
    public void addListData(List<?> listData, IAdapterSetup iAdapterSetup, int layoutId) {
        int currentPosition = listInitData.size();
        for (int i = 0; i<listData.size(); i++) {
            FullDataAdapter fullDataAdapter = new FullDataAdapter(iAdapterSetup, layoutId);
            listInitData.add(currentPosition+i , fullDataAdapter);
        }
        super.addList((List<Object>) listData);
    }

    public void addListData(List<AdapterData> listAdapterData) {
        int currentPosition = listInitData.size();
        List<Object> listData = new ArrayList<>();
        for (int i = 0; i<listAdapterData.size(); i++) {
            AdapterData adapterData = listAdapterData.get(i);
            FullDataAdapter fullDataAdapter = new FullDataAdapter(adapterData.iAdapterSetup, adapterData.layoutId);
            listInitData.add(i+currentPosition , fullDataAdapter);
            listData.add(adapterData.object);
        }
        super.addList(listData);
    }

    /**
     * Position must lie between 0 and the row count; rows [a, b, c] with position 1 and items [x,
     * y] become [a, x, y, b, c], with new entries at 1 and 2 in both lists.
     */
    public void addListData(int position,List<?> listData, IAdapterSetup iAdapterSetup, int layoutId) {
        for (int i = 0; i<listData.size(); i++) {
            FullDataAdapter fullDataAdapter = new FullDataAdapter(iAdapterSetup, layoutId);
            listInitData.add(position+i , fullDataAdapter);
        }
        super.addList(position,(List<Object>) listData);
    }

    public void addListData(int position,List<AdapterData> listAdapterData) {
        List<Object> listData = new ArrayList<>();
        for (int i = 0; i<listAdapterData.size(); i++) {
            AdapterData adapterData = listAdapterData.get(i);
            FullDataAdapter fullDataAdapter = new FullDataAdapter(adapterData.iAdapterSetup, adapterData.layoutId);
            listInitData.add(i+position , fullDataAdapter);
            listData.add(adapterData.object);
        }
        super.addList(position,listData);
    }

    public void addItem(int position, T item, IAdapterSetup iAdapterSetup, int layoutId) {
        FullDataAdapter fullDataAdapter = new FullDataAdapter(iAdapterSetup, layoutId);
        listInitData.add(position , fullDataAdapter);
        super.addItem(position, item);
    }

    public void clearListData() {
        listInitData.clear();
        super.clearList();
    }

    /**
     * An out-of-range index throws from listInitData before the adapter list is touched.
     */
    @Override
    public void removeItem(int position) {
        listInitData.remove(position);
        super.removeItem(position);
    }

    /**
     * A row added with a null callback gets a holder but is not bound here.
     */
    @Override
    public void adapterSetup(int itemType, RecyclerView.ViewHolder viewHolder, int position, Object data) {
        if (listInitData.get(position).iAdapterSetup != null) {
            listInitData.get(position).iAdapterSetup.adapterSetup(itemType, viewHolder, position, data);
        }
    }

    /**
     * Rows sharing a layout share a view type and therefore recycled holders.
     */
    @Override
    public int checkAdapterType(int position) {
        return listInitData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder chooseViewHolder(ViewGroup parent, int type) {
        return getViewHolderFromLayoutId(type, parent);
    }
    /**
     * Inflates without attaching to parent; any id outside these four cases makes the method
     * return null.
     */
    private RecyclerView.ViewHolder getViewHolderFromLayoutId(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder mHolder = null;
        switch (layoutId) {
            case R.layout.item_planned_trip_sum:
                mHolder = new PlannedTripBaseViewHolder(view);
                break;
            case R.layout.item_invite:
                mHolder = new NewInviteViewHolder(view);
                break;
            case R.layout.item_text:
                mHolder = new TextViewHolder(view);
                break;
            case R.layout.item_button:
                mHolder = new ButtonHolder(view);
                break;

        }
        return mHolder;
    }
    /**
     * Here type holds the layout id.
     */
    private class FullDataAdapter {
        IAdapterSetup iAdapterSetup;
        int type;

        public FullDataAdapter(IAdapterSetup iAdapterSetup, int type) {
            this.iAdapterSetup = iAdapterSetup;
            this.type = type;
        }
    }

    @Override
    public void addOnScroll(IRecyclerViewOnScrollBase iRecyclerViewOnScroll) {
        super.addOnScroll(iRecyclerViewOnScroll);
    }

    /**
     * Bundles one row's item with its own callback and layout, so one list can mix layouts.
     */
    public static class AdapterData {
        public Object object;
        public int layoutId;
        public IAdapterSetup iAdapterSetup;

        public AdapterData(Object object, IAdapterSetup iAdapterSetup, int layoutId) {
            this.object = object;
            this.layoutId = layoutId;
            this.iAdapterSetup = iAdapterSetup;
        }
    }
}
