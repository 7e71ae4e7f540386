/*
 * Builds full-screen pop-up date pickers from three wheels (year, month, day) inflated from one
 * shared layout, and reports the choice through the two callback interfaces at the end. Each show
 * method creates the window, sets the wheel ranges and start positions, then attaches change
 * listeners that rebuild the day wheel's range whenever the year or month moves, so the day count
 * follows 31-day months, 30-day months and February under the Gregorian leap rule. Wheel items are
 * zero-based indexes: a year is the index plus the wheel's first year, a month is the index plus
 * one, and a day is the index plus one. The confirm text view reads those indexes back and hands
 * the values to a callback. The title text view calls doClear in three of the four methods.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhihuiluolongkehu.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Static helpers only; each call builds and shows its own PopupWindow, and the only state shared
 * between calls is the three static fields below.
 */
public class PopupWindowUtils {

	/**
	 * yearnow is rewritten with the current year by showDatePopWindow1 and showDatePopWindow2 and
	 * caps the year wheel of showDatePopWindow2. Being static, the last call's value is kept.
	 */
	private static int yearnow;
	/**
	 * Written only by showDatePopWindow2, which positions its wheels from them; the other show
	 * methods declare locals with the same names that hide these fields.
	 */
	private static int year_now;
	private static int month_now;

	/**
	 * Picks a day between 1900 and the current year, opening on today's date. The year index is
	 * the year minus 1900, so the 1900 item is index 0. Calendar.MONTH is zero-based, so it is
	 * used as the month index directly, while the day needs minus one.
	 */
	public static void showDatePopWindow(final Context context,
			final PopupWindowCallBack callback) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popmenu_time_edit, null);
		// The last argument makes the window focusable, so it takes key input such as back while
		// it is shown.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wv_time_popu_year);
		final WheelView wv_month = (WheelView) contentView.findViewById(R.id.wv_time_popu_month);
		final WheelView wv_day = (WheelView) contentView.findViewById(R.id.wv_time_popu_day);
		Calendar c = Calendar.getInstance();
		int year_now = c.get(Calendar.YEAR);
		int month_now = c.get(Calendar.MONTH);
		int day_now = c.get(Calendar.DATE);

		TextView tv_title = (TextView) contentView.findViewById(R.id.tv_time_popu_title);
		// The title view doubles as the clear action: its text is set here and its click listener
		// below calls doClear.
		tv_title.setText("清空已选");
		TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_time_popu_sure);
		TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_time_popu_cancle);

		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The window is closed before the callback runs, so the callback sees the picker
				// already gone.
				popupWindow.dismiss();

				// Converts indexes back to values: year index plus 1900, month and day plus one,
				// so the callback gets a one-based month.
				int year_num = wv_year.getCurrentItem() + 1900;
				int month_num = wv_month.getCurrentItem() + 1;
				int day_num = wv_day.getCurrentItem() + 1;

				callback.doWork(year_num, month_num, day_num);

			}
		});

		tv_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				callback.doClear(v);
			}
		});

		// The day wheel starts with 31 items whatever the current month; it is narrowed only once
		// one of the change listeners fires.
		wv_year.setViewAdapter(new NumericWheelAdapter(context, 1900,
				year_now, "%d年"));
		wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12,
				"%d月"));
		wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31,
				"%d日"));

		// These positions are set before any listener is attached, so they do not run the
		// day-range logic below.
		wv_year.setCurrentItem(year_now - 1900);
		wv_month.setCurrentItem(month_now);
		wv_day.setCurrentItem(day_now - 1);

		// Month numbers as strings, compared against String.valueOf(index + 1); a month in neither
		// list is February.
		String[] months_big = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = new String[] { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		// Only February depends on the year, but the day adapter is rebuilt for every month. For
		// example, 2000 gives 29 days because it divides by 400, while 1900 gives 28 because it
		// divides by 100 but not by 400.
		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_year) {
					int year_num = newValue + 1900;
					if (list_big.contains(String
							.valueOf(wv_month.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 31, "%d日"));
					} else if (list_little.contains(String
							.valueOf(wv_month.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 30, "%d日"));
					} else {
						if ((year_num % 4 == 0 && year_num % 100 != 0)
								|| (year_num % 400 == 0)) {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 29, "%d日"));
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 28, "%d日"));
							// Index 28 is day 29; moving to index 27 (day 28) keeps the selection
							// inside the new 28-item range.
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});

		// Clamps the selected day to the last valid day of the new month. For example, day 31
		// moving to a 30-day month becomes index 29 (day 30), and moving to February in a non-leap
		// year becomes index 27 (day 28).
		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_month) {
					int month_num = newValue + 1;
					if (list_big.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 31, "%d日"));
					} else if (list_little
							.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 30, "%d日"));
						if (wv_day.getCurrentItem() + 1 == 31) {
							wv_day.setCurrentItem(29, true);
						}
					} else {
						// This listener only knows the month, so the year is rebuilt from the year
						// wheel's index plus 1900.
						if (((wv_year.getCurrentItem() + 1900) % 4 == 0 && (wv_year
								.getCurrentItem() + 1900) % 100 != 0)
								|| (wv_year.getCurrentItem() + 1900) % 400 == 0) {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 29, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(28, true);
							}
							// Checked after the day-30 test; both cases land on index 28, which is
							// day 29.
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(28, true);
							}
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});
		
		// PopupWindow relies on a background drawable to dismiss on outside touches; a drawable
		// with a null bitmap supplies one that draws nothing.
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Shown with no gravity at offset 0,0; because the window matches its parent in both
		// dimensions, it fills the available area.
		popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
	}

	/**
	 * Offers dates from the current year onward: the year wheel runs from the current year to
	 * fifty years later, so a year is the index plus the current year, not plus 1900. year_now is
	 * final so the listeners and the confirm handler can capture it.
	 */
	public static void showQiXianPopWindow(final Context context,
			final PopupWindowCallBack callback) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popmenu_time_edit, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		final WheelView wv_year = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_year);
		final WheelView wv_month = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_month);
		final WheelView wv_day = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_day);
		Calendar c = Calendar.getInstance();
		final int year_now = c.get(Calendar.YEAR);
		int month_now = c.get(Calendar.MONTH);
		int day_now = c.get(Calendar.DATE);

		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_time_popu_title);
		tv_title.setText("清空已选");
		TextView tv_ok = (TextView) contentView
				.findViewById(R.id.tv_time_popu_sure);
		TextView tv_cancle = (TextView) contentView
				.findViewById(R.id.tv_time_popu_cancle);

		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Year index plus the current year, matching this wheel's range.
				int year_num = wv_year.getCurrentItem() + year_now;
				int month_num = wv_month.getCurrentItem() + 1;
				int day_num = wv_day.getCurrentItem() + 1;
				// Joins year, month and day with hyphens and no zero padding, then passes the
				// string to Tools.getBoolean. When that returns false, the choice goes to the
				// callback and the window closes. Otherwise the window stays open and a toast says
				// the date may not be earlier than today.
				String time = year_num + "-" + month_num + "-" + day_num;
				if(!Tools.getBoolean(time)){
					callback.doWork(year_num, month_num, day_num);
					popupWindow.dismiss();
				}else{
					Tools.showToast(context, "所选日期不能小于今天", 0);
				}
			}
		});

		tv_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				callback.doClear(v);
			}
		});

		// NumericWheelAdapter bounds are inclusive, so this wheel holds 51 years: year_now through
		// year_now + 50.
		wv_year.setViewAdapter(new NumericWheelAdapter(context, year_now,
				year_now + 50, "%d年"));
		wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%d月"));
		wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));

		wv_year.setCurrentItem(year_now - 1900);
		wv_month.setCurrentItem(month_now);
		wv_day.setCurrentItem(day_now - 1);

		String[] months_big = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = new String[] { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_year) {
					// the year wheel starts at the current year
					int year_num = newValue + year_now;
					if (list_big.contains(String.valueOf(wv_month
							.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 31, "%d日"));
					} else if (list_little.contains(String.valueOf(wv_month
							.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 30, "%d日"));
					} else {
						if ((year_num % 4 == 0 && year_num % 100 != 0)
								|| (year_num % 400 == 0)) {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 29, "%d日"));
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});

		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_month) {
					int month_num = newValue + 1;
					if (list_big.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 31, "%d日"));
					} else if (list_little
							.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 30, "%d日"));
						if (wv_day.getCurrentItem() + 1 == 31) {
							wv_day.setCurrentItem(29, true);
						}
					} else {
						// Same leap test as the year listener, but the year is built from the
						// wheel index plus year_now.
						if (((wv_year.getCurrentItem() + year_now) % 4 == 0 && (wv_year
								.getCurrentItem() + year_now) % 100 != 0)
								|| (wv_year.getCurrentItem() + year_now) % 400 == 0) {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 29, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(28, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(28, true);
							}
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context
				.getResources(), (Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
	}

	/**
	 * Picks a date no later than the given year, month and day. The year wheel ends at year; in
	 * that year the month wheel ends at month + 1; and in that month the day wheel ends at day.
	 * month is zero-based like Calendar.MONTH, because it is used directly as a wheel index. No
	 * title click listener is set here, so doClear is never called.
	 */
	public static void showDatePopWindow1(final Context context, int year,
			int month, int day, final PopupWindowCallBack callback) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popmenu_time_edit, null);
		final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1,
				true);

		final WheelView wv_year = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_year);
		final WheelView wv_month = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_month);
		final WheelView wv_day = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_day);
		LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.li_popu_qita);
		Calendar c = Calendar.getInstance();
		// Only refreshes the shared static yearnow; this method bounds its own wheels with its
		// parameters.
		yearnow = c.get(Calendar.YEAR);
		final int year_now = year;
		final int month_now = month;
		final int day_now = day;

		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_time_popu_title);
		tv_title.setText("选择日期");
		TextView tv_ok = (TextView) contentView
				.findViewById(R.id.tv_time_popu_sure);
		TextView tv_cancle = (TextView) contentView
				.findViewById(R.id.tv_time_popu_cancle);

		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

				int year_num = wv_year.getCurrentItem() + 1900;
				int month_num = wv_month.getCurrentItem() + 1;
				int day_num = wv_day.getCurrentItem() + 1;

				callback.doWork(year_num, month_num, day_num);

			}
		});

		wv_year.setViewAdapter(new NumericWheelAdapter(context, 1900, year_now, "%d年"));
		// The wheels open on the cap date, so the month and day ranges start narrowed. For
		// example, month 4 and day 15 give months 1–5 and days 1–15.
		wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, month_now + 1, "%d月"));
		wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, day_now, "%d日"));

		wv_year.setCurrentItem(year_now - 1900);
		wv_month.setCurrentItem(month_now);
		wv_day.setCurrentItem(day_now - 1);

		String[] months_big = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = new String[] { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_year) {
					int year_num = newValue + 1900;
					// In the cap year the month wheel is cut to month_now + 1 items, and a month
					// index past month_now is pulled back to it; any other year restores all
					// twelve months.
					if (year_num == year_now) {
						wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, month_now + 1, "%d月"));
						if (wv_month.getCurrentItem() > month_now) {
							wv_month.setCurrentItem(month_now);
						}
					} else {
						wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%d月"));
					}
					// The day range comes from the month left on the wheel after the cap step
					// above.
					if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));
					} else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%d日"));
					} else {
						if ((year_num % 4 == 0 && year_num % 100 != 0)
								|| (year_num % 400 == 0)) {
							wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%d日"));
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
					// Runs last, so it overrides the month-length range. In the cap year and
					// month, the day wheel shrinks to day_now items and jumps to day_now itself
					// rather than just being clamped.
					if (wv_year.getCurrentItem() + 1900 == year_now
							&& wv_month.getCurrentItem() == month_now) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, day_now, "%d日"));
						wv_day.setCurrentItem(day_now - 1);
					}
				}
			}
		});

		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_month) {
					int month_num = newValue + 1;
					if (list_big.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));
					} else if (list_little.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%d日"));
						if (wv_day.getCurrentItem() + 1 == 31) {
							wv_day.setCurrentItem(29, true);
						}
					} else {
						if (((wv_year.getCurrentItem() + 1900) % 4 == 0 && (wv_year
								.getCurrentItem() + 1900) % 100 != 0)
								|| (wv_year.getCurrentItem() + 1900) % 400 == 0) {
							wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(28, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(28, true);
							}
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
					// Same cap check as in the year listener. In the cap year the month wheel's
					// last index is month_now, so scrolling onto that last month jumps the day to
					// day_now.
					if (wv_year.getCurrentItem() + 1900 == year_now
							&& wv_month.getCurrentItem() == month_now) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, day_now, "%d日"));
						wv_day.setCurrentItem(day_now - 1);
					}
				}
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
	}

	/**
	 * Picks a year and month only: the day wheel is hidden and the confirm handler passes the year
	 * and a one-based month to doWork2. The given year and zero-based month are stored in the
	 * static fields and used as starting positions, while the year wheel ends at the current
	 * calendar year.
	 */
	public static void showDatePopWindow2(final Context context, int year,
			int month, final PopupWindowCallBack2 callback) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.popmenu_time_edit, null);
		final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1,
				true);

		final WheelView wv_year = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_year);
		final WheelView wv_month = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_month);
		final WheelView wv_day = (WheelView) contentView
				.findViewById(R.id.wv_time_popu_day);
		// GONE removes the day wheel from the layout; its adapter and listeners are still set
		// below.
		wv_day.setVisibility(View.GONE);
		Calendar c = Calendar.getInstance();
		yearnow = c.get(Calendar.YEAR);
		year_now = year;
		month_now = month;

		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_time_popu_title);
		tv_title.setText("清空已选");
		TextView tv_ok = (TextView) contentView
				.findViewById(R.id.tv_time_popu_sure);
		TextView tv_cancle = (TextView) contentView
				.findViewById(R.id.tv_time_popu_cancle);

		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();

				// Year index plus 1900 and month index plus one; the hidden day wheel is not read.
				int year_num = wv_year.getCurrentItem() + 1900;
				int month_num = wv_month.getCurrentItem() + 1;

				callback.doWork2(year_num, month_num);

			}
		});

		tv_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				callback.doClear(v);
			}
		});

		wv_year.setViewAdapter(new NumericWheelAdapter(context, 1900,
				yearnow, "%d年"));
		wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12,
				"%d月"));
		wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31,
				"%d日"));

		// Expects year from 1900 up to the current year and month from 0 to 11, because both are
		// used directly as wheel positions.
		wv_year.setCurrentItem(year_now - 1900);
		wv_month.setCurrentItem(month_now);

		String[] months_big = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = new String[] { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_year) {
					int year_num = newValue + 1900;
					if (!list_big.contains(String.valueOf(wv_month
							.getCurrentItem() + 1))
							&& !list_little.contains(String.valueOf(wv_month
									.getCurrentItem() + 1))) {
						if ((year_num % 4 == 0 && year_num % 100 != 0)
								|| (year_num % 400 == 0)) {
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});

		// Keeps the hidden day wheel's range in step with the month, with the same clamping as the
		// other pickers.
		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (wheel == wv_month) {
					int month_num = newValue + 1;
					if (list_big.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 31, "%d日"));
					} else if (list_little
							.contains(String.valueOf(month_num))) {
						wv_day.setViewAdapter(new NumericWheelAdapter(context,
								1, 30, "%d日"));
						if (wv_day.getCurrentItem() + 1 == 31) {
							wv_day.setCurrentItem(29, true);
						}
					} else {
						if (((wv_year.getCurrentItem() + 1900) % 4 == 0 && (wv_year
								.getCurrentItem() + 1900) % 100 != 0)
								|| (wv_year.getCurrentItem() + 1900) % 400 == 0) {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 29, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(28, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(28, true);
							}
						} else {
							wv_day.setViewAdapter(new NumericWheelAdapter(
									context, 1, 28, "%d日"));
							if (wv_day.getCurrentItem() + 1 == 29) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 30) {
								wv_day.setCurrentItem(27, true);
							}
							if (wv_day.getCurrentItem() + 1 == 31) {
								wv_day.setCurrentItem(27, true);
							}
						}
					}
				}
			}
		});

		// Same window settings as the other pickers: touchable, focusable, and dismissed by
		// outside touches.
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context
				.getResources(), (Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
	}

	/**
	 * Receiver for the three-wheel pickers. doWork gets the year, a one-based month and the day.
	 * doClear gets the tapped title view after the window has closed.
	 */
	public interface PopupWindowCallBack {

		public void doWork(int year, int month, int day);

		public void doClear(View v);
	}

	/**
	 * Receiver for showDatePopWindow2, which has no day. doWork2 gets the year and a one-based
	 * month, and doClear gets the tapped title view.
	 */
	public interface PopupWindowCallBack2 {

		public void doWork2(int year, int month);

		public void doClear(View v);
	}
}
