/*
 * Backs a Spinner with the rows of a DataTable, showing one field as text and reporting another
 * field as the selected value. The spinner's selected position is used directly as a row index
 * into records. records can be null until setRecords is called.
 */
package android.framework.adapter;

import android.content.Context;
import android.app.ui.AppResources;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.entity.Row;
import android.framework.exception.ErrorLogger;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerDataAdapter extends BaseAdapter {

	private Context context;
	private DataTable records;
	private Spinner spinner;
	private String displayField;
	private String valueField;
	private int textSize;

	public SpinnerDataAdapter(Context context, Spinner spinner,
			DataTable records, String textField, String valueField) {
		this.records = records;
		this.spinner = spinner;
		this.context = context;
		this.displayField = textField;
		this.valueField = valueField;
	}

	/**
	 * Leaves records null, so getCount reports zero until setRecords is called.
	 */
	public SpinnerDataAdapter(Context context, Spinner spinner, String textField, String valueField) {
		this.spinner = spinner;
		this.context = context;
		this.displayField = textField;
		this.valueField = valueField;
	}

	/**
	 * Returns empty text when records is null or empty, or when the display value is null.
	 */
	public String getSelectedText() throws Exception {
		String displayValue;
		
		if (records == null) {
			displayValue = "";
		} else {
			if (records.getRowCount() == 0) {
				displayValue = "";
			} else {
				int position = spinner.getSelectedItemPosition();
				Row row = position < 0 ? null : records.getRow(position);
				Object value = row == null ? null : row.getValue(displayField);
				displayValue = value == null ? "" : value.toString();
			}
		}

		return displayValue;
	}

	/**
	 * Swaps the rows without calling notifyDataSetChanged.
	 */
	public void setRecords(DataTable records) {
		this.records = records;
	}

	/**
	 * Selects the first row whose valueField matches: null matches a null field or the
	 * EmptySentinel instance, and any other value matches by equals. Searching 7 in [3, 7, 7]
	 * selects index 1; with no match the selection stays as it was.
	 */
	public void setSelectedValue(Object value) {
		Object rowValue;
		Row row;
		int index = -1;

		try {

			if (records != null && records.getRowCount() != 0) {

				for (int i = 0; i < records.getRowCount(); i++) {
					row = records.getRow(i);
					rowValue = row.getValue(valueField);

					if ((value == null && rowValue == null)
							|| (value == null && rowValue.equals(EmptySentinel.getInstance()))
							|| (value != null && value.equals(rowValue))) {
						index = i;
						break;
					}
				}

				if (index >= 0) {
					spinner.setSelection(index);
				}

				notifyDataSetChanged();
			}

		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
	}

	/**
	 * Unlike getSelectedText, a null records gives null while an empty table gives "". A spinner
	 * with no row selected yet (before its first layout, position -1) also gives null.
	 */
	public Object getSelectedValue() throws Exception {
		Object value;

		if (records == null) {
			value = null;
		} else {
			if (records.getRowCount() == 0) {
				value = "";
			} else {
				int position = spinner.getSelectedItemPosition();
				value = position < 0 ? null : records.getRow(position).getValue(valueField);
			}
		}

		return value;
	}

	@Override
	public int getCount() {
		int count = 0;

		if (records != null) {
			count = records.getRowCount();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		Object row = null;

		try {

			if (records != null) {
				row = records.getRow(position);
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		return row;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Row rd = null;
		// A fresh row is inflated on every call, and convertView is ignored.
		View view = LayoutInflater.from(context).inflate(
				AppResources.LayoutIds.row_normal_spinner, null);

		if (view != null) {
			TextView displayBox = (TextView) view
					.findViewById(AppResources.ViewIds.displayBox);
			displayBox.setTextColor(Color.BLACK);

			// Applied in dip only when nonzero; otherwise the size from the layout stays.
			if (textSize != 0) {
				displayBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			}

			TextView valueBox = (TextView) view.findViewById(AppResources.ViewIds.valueBox);

			try {

				if (records != null) {
					rd = records.getRow(position);
					Object value = rd.getValue(displayField);

					if (value == null) {
						displayBox.setText("");
					} else {
						displayBox.setText(value.toString());
					}
				}
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}
		}

		return view;
	}
}
