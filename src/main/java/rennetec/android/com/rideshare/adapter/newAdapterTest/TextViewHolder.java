/*
 * Holds one text row for the RecyclerView, and its constructor binds the text field from the row
 * view through ButterKnife, so the field is set once construction returns.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.text)
    public TextView text;

    public TextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
