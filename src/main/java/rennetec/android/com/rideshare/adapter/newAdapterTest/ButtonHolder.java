/*
 * Holds one button row for the RecyclerView, and its constructor binds the button field from the
 * row view through ButterKnife, so the field is set once construction returns.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class ButtonHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.button)
    public Button button;

    public ButtonHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
