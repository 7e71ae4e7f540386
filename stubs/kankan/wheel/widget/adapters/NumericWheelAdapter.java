// Stands in for the kankan wheel widget's NumericWheelAdapter: the numbers min..max, each shown
// through a String.format pattern such as "%d年".
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	/**
	 * The context is ignored in this stub; the library's adapter keeps it to build the item views.
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
