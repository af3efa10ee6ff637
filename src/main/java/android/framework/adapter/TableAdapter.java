/*
 * Turns a DataGrid's data, either a List or a DataTable, into rows for an AbsListView. The
 * constructor reads colors, choice mode and field names once. getView builds each row a single
 * time as a CheckableLayout holding an optional index column, one cell per getCellValues entry and
 * dividers, and caches it in a ViewHolder tag. On every call it then restyles the row and fills
 * the cells, through bindValue for Row items or bindReflective for EntityMarker items, both ending
 * in applyToView. Selection lives in the grid's getSelectedRows collection, which the
 * CheckController installed on each row reads and writes.
 */
package android.framework.adapter;

import android.content.Context;
import android.framework.config.AppConfig;
import android.framework.entity.DataTable;
import android.framework.entity.EntityMarker;
import android.framework.entity.Row;
import android.framework.exception.ErrorLogger;
import android.framework.util.DateUtil;
import android.framework.util.DensityUtil;
import android.framework.util.Logger;
import android.framework.util.StringUtil;
import android.framework.widget.grid.DataGrid;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TableAdapter extends BaseAdapter implements BindableAdapter {
	/**
	 * Caches the views of one built row so that a recycled row can be rebound without rebuilding
	 * it; cells follows the order of getCellValues.
	 */
	private class ViewHolder {
		CheckableLayout row;
		TextView label;
		ArrayList<View> cells;

		public ViewHolder() {
			cells = new ArrayList<>();
		}
	}

	/**
	 * Read again on every getView call, so changes to the grid show up on the next bind.
	 */
	public DataGrid config;
	public Context context;
	/**
	 * Indexed in parallel with holder.cells when binding, so it must be at least as long as
	 * config.getCellValues().
	 */
	private String[] fieldNames;
	private int mode;
	private boolean showIndex;
	/**
	 * -1 marks a color as not configured; the stripe code checks for it before applying oddColor
	 * or evenColor.
	 */
	private int oddColor = -1;
	private int evenColor = -1;
	private int selectedColor = -1;
	/**
	 * Names a row field whose value, when present, replaces the stripe color with a bitmap or a
	 * color background.
	 */
	private String backgroundField;

	/**
	 * Color.parseColor throws IllegalArgumentException for an unparsable string, which aborts
	 * construction; an empty string keeps the -1 default.
	 */
	public TableAdapter(DataGrid dynamicTable) {
		config = dynamicTable;
		context = dynamicTable.getContext().getApplicationContext();

		if (!StringUtil.isEmpty(config.getBackgroundColor())) {
			oddColor = Color.parseColor(config.getBackgroundColor());
		}

		if (!StringUtil.isEmpty(config.getHeaderColor())) {
			evenColor = Color.parseColor(config.getHeaderColor());
		}

		if (!StringUtil.isEmpty(config.getSelectedColor())) {
			selectedColor = Color.parseColor(config.getSelectedColor());
		}

		// Uses the same flag that getView checks before creating holder.label, so label exists
		// whenever showIndex is true.
		showIndex = dynamicTable.isShowIndex();
		fieldNames = dynamicTable.getCellValues();
		mode = dynamicTable.getChoiceMode();
		backgroundField = dynamicTable.getBackgroundField();
	}

	/**
	 * Buttons skip the lookup because their text is the column header and only their click
	 * listener gets bound.
	 */
	private void bindValue(View cell, Object item, String fieldName) {
		Row row = (Row) item;
		Object value = null;

		if (!(cell instanceof Button)) {
			value = row.getValue(fieldName);
		}

		applyToView(cell, value, fieldName, item);
	}

	/**
	 * ImageView and Button are tested before the general TextView case, because Button is itself a
	 * TextView subclass.
	 */
	private void applyToView(final View cell, final Object rawValue, final String fieldName, final Object row) {

		Object value = rawValue;

		if (cell instanceof ImageView) {
			ImageView cellImage = (ImageView) cell;
			// Cleared first so that a recycled cell shows nothing when the new value is not a byte
			// array.
			cellImage.setImageBitmap(null);

			if (value instanceof byte[]) {
				byte[] imgContent = (byte[]) value;
				Bitmap bm = BitmapFactory.decodeByteArray(imgContent, 0, imgContent.length);
				cellImage.setImageBitmap(bm);
			}

		} else if (cell instanceof Button) {
			Button button = (Button) cell;
			// A new listener is set on every bind so that a click reports the row being shown now;
			// getView only made this a Button because the listener map holds fieldName.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					config.getListeners().get(fieldName).handle(button, row);
				}
			});
		} else {
			TextView text = (TextView) cell;

			if (value instanceof Date) {

				// A per-field pattern from getDateFormats takes precedence over the fixed default
				// pattern.
				if (config.getDateFormats() != null && config.getDateFormats().containsKey(fieldName)) {
					text.setText(DateUtil.formatDate((Date) value, config.getDateFormats().get(fieldName)));
				} else {
					text.setText(DateUtil.formatDate((Date) value, "yyyy-MM-dd HH:mm:ss"));
				}
			} else {

				if (value != null) {
					text.setText(value.toString());
				} else {
					// Null becomes empty text so that a recycled cell does not keep the previous
					// row's value.
					text.setText("");
				}
			}
		}
	}

	/**
	 * Asks AppConfig.callback for an accessor named by fieldName on the item's class and invokes
	 * it with no arguments; if no method is found, the cell is not updated. Invocation errors
	 * propagate to getView's catch.
	 */
	private void bindReflective(View cell, Object item, String fieldName) throws Exception {
		Method reflectMethod = AppConfig.callback.findMethod(item.getClass().getName(), fieldName);
		Object value;

		if (reflectMethod != null) {
			value = reflectMethod.invoke(item);
			applyToView(cell, value, fieldName, item);
		}
	}

	@Override
	public void setConfig(DataGrid config) {

	}

	/**
	 * Only List and DataTable data are counted; null or any other type gives zero rows.
	 */
	@Override
	public int getCount() {
		int count = 0;

		if (config.getData() != null) {
			if (config.getData() instanceof List<?>) {
				count = ((List<?>) config.getData()).size();
			} else if (config.getData() instanceof DataTable) {
				count = ((DataTable) config.getData()).getRowCount();
			}
		}

		return count;
	}

	/**
	 * Returns null for an unsupported data type or when the lookup throws, for example on a
	 * position out of range.
	 */
	@Override
	public Object getItem(int position) {
		try {
			if (config.getData() instanceof List<?>) {
				return ((List<?>) config.getData()).get(position);
			} else if (config.getData() instanceof DataTable) {
				return ((DataTable) config.getData()).getRow(position);
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions rather than items.
		return position;
	}

	/**
	 * The row structure is built only when convertView is null; a recycled view reuses its tagged
	 * holder as it was first built. Any exception is logged and the possibly half-bound view is
	 * still returned.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View cell;
		View convertView2 = convertView;
		CheckableLayout layout;

		try {
			if (convertView2 == null) {
				holder = new ViewHolder();

				Logger.info("构建新的控件缓存：" + position);

				layout = new CheckableLayout(context);
				convertView2 = layout;
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

				holder.row = layout;

				// The index column has a fixed width of getFirstColumnWidth in dp and a centered
				// label, and is followed by its own divider.
				if (config.isShowIndex()) {
					// 左侧显示索引
					LinearLayout cellContainer0 = new LinearLayout(context);
					cellContainer0.setOrientation(LinearLayout.HORIZONTAL);
					cellContainer0
							.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(config
									.getFirstColumnWidth()), LinearLayout.LayoutParams.MATCH_PARENT));
					DensityUtil.setPaddingAll(cellContainer0, config.getPadding());
					cellContainer0.setGravity(Gravity.CENTER);
					layout.addView(cellContainer0);

					// 索引文本
					TextView indexBod = new TextView(context);
					indexBod.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					indexBod.setGravity(Gravity.CENTER);
					indexBod.setTextColor(Color.BLACK);
					indexBod.setTextSize(config.getHeaderTextSize());
					holder.label = indexBod;
					cellContainer0.addView(indexBod);

					// 分隔条
					View leadingDivider = new View(context);
					LinearLayout.LayoutParams dividerLayout;

					if (config.getDividerWidth() != 0) {
						dividerLayout = new LinearLayout.LayoutParams(DensityUtil.dpToPx(config.getDividerWidth()),
								LinearLayout.LayoutParams.MATCH_PARENT);
					} else {
						dividerLayout = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.MATCH_PARENT);
					}

					// Half of the configured margin goes on each side, using integer division: a
					// margin of 5 gives 2 on the left and 2 on the right.
					int margin = config.getDividerMargin() / 2;

					DensityUtil.setMargins(dividerLayout, margin, 0, margin, 0);
					leadingDivider.setLayoutParams(dividerLayout);
					leadingDivider.setBackgroundColor(Color.parseColor(config.getGridLineColor()));
					layout.addView(leadingDivider);
				}

				// The width of column i comes from getColumnWidths()[i] in dp, so that array must
				// be at least as long as getCellValues.
				for (int i = 0; i < config.getCellValues().length; i++) {
					String name = config.getCellValues()[i];

					LinearLayout cellContainer = new LinearLayout(context);
					cellContainer.setOrientation(LinearLayout.HORIZONTAL);
					cellContainer.setLayoutParams(new LinearLayout.LayoutParams(
							DensityUtil.dpToPx(config.getColumnWidths()[i]),
							LinearLayout.LayoutParams.WRAP_CONTENT));
					DensityUtil.setPaddingAll(cellContainer, config.getPadding());

					layout.addView(cellContainer);

					// The cell type is chosen in this order: a listener for the field gives a
					// Button labelled with the column header, a name in getImageFields gives an
					// ImageView, and anything else gives a TextView.
					if (config.getListeners().containsKey(name)) {
						cell = new Button(config.getContext());
						((Button) cell).setText(config.getColumnHeaders()[i]);
					} else if (config.getImageFields().contains(name)) {
						cell = new ImageView(context);
					} else {
						cell = new TextView(context);
					}

					holder.cells.add(cell);

					ViewGroup.MarginLayoutParams layParams;

					if (cell instanceof ImageView) {
						((ImageView) cell).setScaleType(ImageView.ScaleType.FIT_CENTER);
						layParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
					} else {
						layParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
					}

					cell.setLayoutParams(layParams);

					// Buttons also pass this test, so they get the same text size, color and line
					// settings.
					if (cell instanceof TextView) {
						if (config.getTextSizes() != null
								&& config.getTextSizes().containsKey(name)) {
							((TextView) cell).setTextSize(config.getTextSizes().get(name));
						} else {
							((TextView) cell).setTextSize(config.getHeaderTextSize());
						}

						if (config.getTextColors().containsKey(name)) {
							((TextView) cell).setTextColor(Color.parseColor(config.getTextColors()
									.get(name)));
						} else {
							((TextView) cell).setTextColor(Color.parseColor(config.getTitleColor()));
						}

						// Fields in getMaxLinesFields get a line limit from getMaxLines only when
						// that limit is positive; other fields are single-line when isSingleLine is
						// true and wrap otherwise.
						if (config.getMaxLinesFields().contains(name)) {
							if (config.getMaxLines().containsKey(name)
									&& config.getMaxLines().get(name) > 0) {
								((TextView) cell).setMaxLines(config.getMaxLines().get(name));
							}
						} else if (config.isSingleLine()) {
							((TextView) cell).setSingleLine(true);
						} else {
							((TextView) cell).setSingleLine(false);
						}
					}

					cellContainer.addView(cell);

					// Dividers go only between cells, so 3 columns get 2 dividers.
					if (i + 1 < config.getCellValues().length) {
						View divider = new View(config.getContext());
						LinearLayout.LayoutParams layout2;

						if (config.getDividerWidth() != 0) {
							layout2 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(config.getDividerWidth()),
									LinearLayout.LayoutParams.MATCH_PARENT);
						} else {
							layout2 = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.MATCH_PARENT);
						}

						int margin = config.getDividerMargin() / 2;

						DensityUtil.setMargins(layout2, margin, 0, margin, 0);
						divider.setLayoutParams(layout2);
						divider.setBackgroundColor(Color.parseColor(config.getGridLineColor()));
						layout.addView(divider);
					}
				}

				// This tag is what the else branch uses to recover the cells of a recycled view.
				convertView2.setTag(holder);
			} else {
				holder = (ViewHolder) convertView2.getTag();
			}

			// When this is null, the label still updates but the cells keep their previous
			// content.
			final Object rowData = getItem(position);

			// With no choice mode, the background is recomputed on every bind: first the stripe
			// color by position parity, then an optional per-row background that overrides it.
			if (mode == AbsListView.CHOICE_MODE_NONE) {

				// Position 3 gets oddColor and position 0 gets evenColor; an unset color leaves
				// the existing background in place.
				if (position % 2 == 1 && oddColor != -1) {
					holder.row.setBackgroundColor(oddColor);
				}

				if (position % 2 == 0 && evenColor != -1) {
					holder.row.setBackgroundColor(evenColor);
				}

				// The item is cast to Row here. A byte array value is decoded as a bitmap, and a
				// non-empty string is parsed as a color after '+' becomes '#', so "+FF0000" is
				// read as "#FF0000".
				if (!StringUtil.isEmpty(backgroundField)) {
					Object backColorValue = ((Row) rowData).getValue(backgroundField);

					if (backColorValue != null) {

						if (backColorValue instanceof byte[]) {
							byte[] imgContent = (byte[]) backColorValue;
							Bitmap bm = BitmapFactory.decodeByteArray(imgContent, 0, imgContent.length);
							BitmapDrawable bg = new BitmapDrawable(bm);
							holder.row.setBackground(bg);
						} else if (backColorValue instanceof String
								&& ((String) backColorValue).length() > 0) {
							ColorDrawable color = new ColorDrawable();
							color.setColor(Color.parseColor(((String) backColorValue).replace('+', '#')));
							holder.row.setBackground(color);
						}
					}
				}
			} else {

				// In a choice mode no background is set at bind time; the row changes only when
				// setChecked is called on it. A new controller is installed on every bind because
				// it captures this position and rowData.
				if (mode == AbsListView.CHOICE_MODE_SINGLE) {
					holder.row.setController(new CheckController() {

						@Override
						public void toggle() {

						}

						@Override
						public boolean isChecked() {
							// Selection is tracked by position, not by item.
							return config.getSelectedRows().contains(position);
						}

						@Override
						public void setChecked(boolean b) {
							try {

								// Checking clears every other position before adding this one, so
								// the collection holds at most one entry.
								if (b) {
									holder.row.setBackgroundColor(selectedColor);

									if (config.getSelectedRows().size() > 0) {
										config.getSelectedRows().clear();
									}

									config.getSelectedRows().add(position);
								} else {

									// Unchecking restores the same stripe and per-row background
									// as the branch without a choice mode.
									if (position % 2 == 1 && oddColor != -1) {
										holder.row.setBackgroundColor(oddColor);
									}

									if (position % 2 == 0 && evenColor != -1) {
										holder.row.setBackgroundColor(evenColor);
									}

									if (!StringUtil.isEmpty(backgroundField)) {
										Object backColorValue = ((Row) rowData).getValue(backgroundField);

										if (backColorValue != null) {

											if (backColorValue instanceof byte[]) {
												byte[] imgContent = (byte[]) backColorValue;
												Bitmap bm = BitmapFactory.decodeByteArray(imgContent,
														0, imgContent.length);
												BitmapDrawable bg = new BitmapDrawable(bm);
												holder.row.setBackground(bg);
											} else if (backColorValue instanceof String
													&& ((String) backColorValue).length() > 0) {
												ColorDrawable color = new ColorDrawable();
												color.setColor(Color.parseColor(((String) backColorValue).replace('+', '#')));
												holder.row.setBackground(color);
											}
										}
									}
								}

							} catch (Exception e) {
								ErrorLogger.log(e);
							}
						}
					});
				} else {
					holder.row.setController(new CheckController() {

						@Override
						public void toggle() {

						}

						@Override
						public boolean isChecked() {
							return config.getSelectedRows().contains(position);
						}

						@Override
						public void setChecked(boolean b) {
							try {

								// Checking adds this position alongside any positions already
								// selected.
								if (b) {
									holder.row.setBackgroundColor(selectedColor);
									config.getSelectedRows().add(position);
								} else {

									if (position % 2 == 1 && oddColor != -1) {
										holder.row.setBackgroundColor(oddColor);
									}

									if (position % 2 == 0 && evenColor != -1) {
										holder.row.setBackgroundColor(evenColor);
									}

									if (!StringUtil.isEmpty(backgroundField)) {
										Object backColorValue = ((Row) rowData).getValue(backgroundField);

										if (backColorValue != null) {

											if (backColorValue instanceof byte[]) {
												byte[] imgContent = (byte[]) backColorValue;
												Bitmap bm = BitmapFactory.decodeByteArray(imgContent,
														0, imgContent.length);
												BitmapDrawable bg = new BitmapDrawable(bm);
												holder.row.setBackground(bg);

											} else if (backColorValue instanceof String
													&& ((String) backColorValue).length() > 0) {
												ColorDrawable color = new ColorDrawable();
												color.setColor(Color.parseColor(((String) backColorValue).replace('+', '#')));
												holder.row.setBackground(color);
											}
										}
									}

									config.getSelectedRows().remove(position);
								}

							} catch (Exception e) {
								ErrorLogger.log(e);
							}
						}
					});
				}
			}

			if (showIndex) {
				// Shows the 1-based position, so position 0 shows 1.
				holder.label.setText(String.valueOf(position + 1));
			}

			int cellCount = holder.cells.size();
			String fieldName;

			if (rowData != null) {

				// Items of any type other than EntityMarker or Row throw, and the catch logs it,
				// so none of that row's cells are bound.
				for (int i = 0; i < cellCount; i++) {
					cell = holder.cells.get(i);

					fieldName = fieldNames[i];

					if (rowData instanceof EntityMarker) {
						bindReflective(cell, rowData, fieldName);
					} else if (rowData instanceof Row) {
						bindValue(cell, rowData, fieldName);
					} else {
						throw new Exception("无法绑定，未知类型："
								+ rowData.getClass().getName());
					}
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		return convertView2;
	}
}
