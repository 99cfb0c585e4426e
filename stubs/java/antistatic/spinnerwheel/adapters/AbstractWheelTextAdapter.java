// Stand-in for the spinner wheel library's AbstractWheelTextAdapter (antistatic.spinnerwheel.adapters),
// not served here: the items of a wheel as texts, each shown in a row inflated from the item
// resource (its text view given by the item text resource), or in a plain TextView.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int itemResource, itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** A row for the item; a negative index gives an empty row (beyond the ends of a wheel that does not wrap). */
    public View getItem(int index, ViewGroup parent) {
        View row;
        TextView text;
        if (itemResource == 0) {
            row = text = new TextView(context);
            text.setGravity(Gravity.CENTER);
        } else {
            row = LayoutInflater.from(context).inflate(itemResource, parent, false);
            text = (TextView) (itemTextResource == 0 ? row : row.findViewById(itemTextResource));
        }
        text.setText(index < 0 ? "" : getItemText(index));
        return row;
    }
}
