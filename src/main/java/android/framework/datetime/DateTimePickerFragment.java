/*
 * Shows a dialog that lets the user pick a date, or a date and time, for a TextView and writes the
 * chosen value back to it. The static show method reads the pattern from the view's tag, fills the
 * fragment through its setters and then shows it. onCreateView finds the pickers, drops the time
 * picker when time is off and calls updatePickers, which parses dateText into both pickers. Every
 * picker change and the OK button rebuild the text through formatSelectedDate.
 */
package android.framework.datetime;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import android.app.ui.AppResources;
import android.framework.exception.ErrorLogger;
import android.framework.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerFragment extends DialogFragment {
	/**
	 * Parsed by updatePickers with formatter, so it must match the chosen pattern; the now and
	 * clear buttons overwrite it before parsing again.
	 */
	private String dateText;			// 起始日期文本
	private boolean showTime;			// 是否显示时间
	private EditText timeBox;			// 时间框
	private TextView targetView;		// 目标控件
	private DatePicker datePicker;		// 日期选择器
	private TimePicker timePicker;		// 时间选择器
	private SimpleDateFormat formatter;	// 日期格式化对象
	private Activity activity;			// 宿主

	/**
	 * 显示日期选择器
	 */
	public static void show(Activity activity, TextView dateText) {
		// Any failure below, including the checks that throw, is only logged, and the dialog is
		// then not shown.
		try {
			DateTimePickerFragment f = new DateTimePickerFragment();
			f.setActivity(activity);

			String arg = (String) dateText.getTag();
			if (StringUtil.isEmpty(arg)) {
				throw new Exception("日期控件参数为空");
			}
			// The tag must hold both a '$' and a '#'; only the part after the first '#' is used,
			// so a tag such as "x$y#yyyy-MM-dd" gives the pattern "yyyy-MM-dd".
			if (!arg.contains("$") || !arg.contains("#")) {
				throw new Exception("日期控件参数无效：" + arg);
			}

			String showFormatter = arg.substring(arg.indexOf('#') + 1);
			// 指定的时间格式化。
			SimpleDateFormat formatter = new SimpleDateFormat(showFormatter);
			f.setFormatter(formatter);
			// Only these two exact patterns are accepted, and the choice fixes whether the time
			// picker is kept.
			if (showFormatter.equals("yyyy-MM-dd HH:mm")) {
				f.setShowTime(true);
			} else if (showFormatter.equals("yyyy-MM-dd")) {
				f.setShowTime(false);
			} else {
				throw new Exception("未知的日期格式：" + showFormatter);
			}

			// 初始化选择器的日期
			String currentDate = dateText.getText().toString();
			// An empty field starts the pickers at the current moment, formatted with the same
			// pattern so that the later parse succeeds.
			if (StringUtil.isEmpty(currentDate)) {
				currentDate = formatter.format(new Date());
			}

			f.setDateText(currentDate);
			f.setTargetView(dateText);
			// The setters above must run before this, because onCreateView reads showTime and
			// updatePickers reads dateText and formatter.
			f.show(activity.getFragmentManager(), "");
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Parses dateText again and moves both pickers to it, then registers listeners so each later
	 * change refreshes timeBox; it needs the views that onCreateView looks up.
	 */
	public void updatePickers() {
		try {
			// 解析当前日期文本
			Date d = formatter.parse(dateText);
			Calendar cal = Calendar.getInstance(); // 获得当前时间
			cal.setTime(d);

			// 初始化日期选择器与时间选择器
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							timeBox.setText(formatSelectedDate());
						}
					});
			
			// timePicker is null when time is hidden, so this branch is skipped.
			if (timePicker != null) {
				timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
				timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
				timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
						timeBox.setText(formatSelectedDate());
					}
				});
			}

			timeBox.setText(formatSelectedDate());
		} catch (ParseException e) {
			// Text that cannot be parsed leaves the pickers and timeBox as they were.
			e.printStackTrace();
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setTargetView(TextView targetView) {
		this.targetView = targetView;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public void setFormatter(SimpleDateFormat formatter) {
		this.formatter = formatter;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	/**
	 * Builds yyyy-MM-dd, plus HH:mm when showTime is set, from the picker values, padding each
	 * part with a leading zero.
	 */
	private String formatSelectedDate() {
		StringBuffer sb = new StringBuffer();
		sb.append(datePicker.getYear()).append("-");
		// DatePicker months count from 0, so month 2 becomes "03".
		sb.append(datePicker.getMonth() + 1 < 10 ? "0" : "").append(datePicker.getMonth() + 1).append("-");
		sb.append(datePicker.getDayOfMonth() < 10 ? "0" : "").append(datePicker.getDayOfMonth());

		if (showTime) {
			sb.append(" ");
			sb.append(timePicker.getCurrentHour() < 10 ? "0" : "").append(timePicker.getCurrentHour()).append(":");
			sb.append(timePicker.getCurrentMinute() < 10 ? "0" : "").append(timePicker.getCurrentMinute());
		}

		// 是否不晚于最小日期
		if (sb.toString().compareTo("1900-01-01 00:00") <= 0) {
			// Text at or before the clear value gives an empty string: "1900-01-01 00:00" compares
			// equal, and the date-only "1900-01-01" is a prefix, so it sorts lower; any earlier
			// year is emptied too.
			return "";
		}
		return sb.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Recreated by the system (the device turned while it was open) without the setters that
		// show runs: with no date to show it closes, and the user taps the date box again. It stops
		// being a dialog first, as DialogFragment would go on to set up the dialog dismiss dropped.
		if (formatter == null) {
			setShowsDialog(false);
			dismiss();
			return null;
		}
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(AppResources.LayoutIds.dialog_fragment_datetime_picker, null);
		timeBox = (EditText) v.findViewById(AppResources.ViewIds.timeBox);
		datePicker = (DatePicker) v.findViewById(AppResources.ViewIds.datePicker);
		timePicker = (TimePicker) v.findViewById(AppResources.ViewIds.timePicker);

		Button ok = (Button) v.findViewById(AppResources.ViewIds.okBtn);
		Button esc = (Button) v.findViewById(AppResources.ViewIds.escBtn);
		Button now = (Button) v.findViewById(AppResources.ViewIds.currentBtn);
		Button clear = (Button) v.findViewById(AppResources.ViewIds.clearBtn);

		timePicker.setIs24HourView(true);

		// 如果指定不显示时间，就删除时间选择
		if (!showTime) {
			((LinearLayout) v.findViewById(AppResources.ViewIds.timePickerLayout)).removeView(timePicker);
			// With the field null, updatePickers skips the time branch, and formatSelectedDate
			// reads timePicker only when showTime is set, so the removed picker is never touched.
			timePicker = null;
		}

		// 初始化按钮
		esc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty result from formatSelectedDate clears the target text.
				targetView.setText(formatSelectedDate());
				dismiss();
			}
		});

		// 当前时间按钮
		now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateText = formatter.format(new Date());
				updatePickers();
			}
		});

		// 清除按钮
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After this, formatSelectedDate returns an empty string, so OK clears the field;
				// with the date-only pattern the parse still reads the leading date and ignores
				// the rest.
				dateText = "1900-01-01 00:00";
				updatePickers();
			}
		});

		// 初始化所有的值
		updatePickers();
		return v;
	}
}
