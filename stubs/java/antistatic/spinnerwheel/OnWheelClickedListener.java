// Stand-in for the spinner wheel library's OnWheelClickedListener (antistatic.spinnerwheel), not
// served here: told which item of a wheel was tapped.
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
