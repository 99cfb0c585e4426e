// Stand-in for the RecyclerView animators library's ScaleInAnimationAdapter
// (jp.wasabeef.recyclerview.animators.adapters), served only under another package: wraps another
// adapter, hands it every call and change, and scales each row in from the given size as it is
// bound (only the first time for each position unless setFirstOnly(false)).
package jp.wasabeef.recyclerview.animators.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final float from;
    private boolean firstOnly = true;
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, float from) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        this.from = from;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }
        });
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View row = holder.itemView;
        row.animate().cancel();
        if (!firstOnly || position > lastPosition) {
            row.setScaleX(from);
            row.setScaleY(from);
            // The scale always runs for a fixed 300 ms with the animator's default interpolator,
            // and the else branch resets only the scale. The library's adapter also defaults to
            // 300 ms, but it lets setDuration and setInterpolator change that, animates linearly,
            // and clears the other view properties as well.
            row.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            lastPosition = position;
        } else {
            row.setScaleX(1f);
            row.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }
}
