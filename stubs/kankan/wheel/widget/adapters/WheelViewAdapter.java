// Stands in for the kankan wheel widget's adapter base: the items a WheelView shows.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {

	int getItemsCount();

	/**
	 * The library's interface has no getItemText; it hands the wheel item views instead.
	 */
	CharSequence getItemText(int index);
}
