// Stand-in for the spinner wheel library's NumericWheelAdapter (antistatic.spinnerwheel.adapters),
// not served here: the whole numbers from min to max, formatted with the given format.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int min, max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context);
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return format == null ? Integer.toString(min + index) : String.format(format, min + index);
    }
}
