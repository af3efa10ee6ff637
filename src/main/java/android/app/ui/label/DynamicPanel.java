/*
 * Builds title/value item views from a vector of UdfTip entries into a LinearLayout. It also keeps
 * a process-wide string cache and a check for three entry codes. Both fill methods clear the
 * panel, then branch on TileSizes.getOrientation: 0 adds one full-width item per entry, and any
 * other value packs entries two per horizontal row with equal weight. fillPanelWithHighlights lays
 * out the same views but first colours entries whose title equals one of three string resources.
 * Every value box carries its entry's index in datas as its tag.
 */
package android.app.ui.label;

import android.app.domain.standard.UdfTip;
import android.app.ui.AppResources;
import android.content.Context;
import android.framework.util.DensityUtil;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Vector;

public class DynamicPanel {

	/**
	 * Static, so every caller in the process shares one map and entries stay until overwritten,
	 * since nothing here removes them. Hashtable forbids null keys and values.
	 */
	private static Hashtable<String, String> cache = new Hashtable<String, String>();

	/**
	 * Returns an empty string rather than null for a missing key. A null key throws
	 * NullPointerException from the Hashtable.
	 */
	public static String getCachedValue(String key) {
		if (cache.containsKey(key))
			return cache.get(key);
		else
			return "";

	}

	/**
	 * Replaces any earlier value for the same key. A null key or null value throws
	 * NullPointerException because the backing Hashtable rejects nulls.
	 */
	public static void putCachedValue(String key, String value) {
		cache.put(key, value);
	}

	public static void fillPanel(Context ctx, Vector<UdfTip> datas,
			LinearLayout pannel, int titleWidth, int patternModeTitleWidth) {

		// Null or empty input still clears the panel, so no views from an earlier call stay
		// visible.
		if (datas == null || datas.size() == 0) {
			pannel.removeAllViews();
			return;
		}

		// Clearing first makes repeated calls replace the panel's contents instead of appending to
		// them.
		pannel.removeAllViews();

		// Only the value 0 takes the one-item-per-line branch; every other value gives the
		// two-column layout.
		int nOrientation = TileSizes.getOrientation(ctx);

		if (nOrientation == 0) {
			for (int i = 0; i < datas.size(); i++) {

				// Inflating with a null parent drops the root layout params from the item layout,
				// which is why params are assigned explicitly before addView.
				View itemView = LayoutInflater.from(ctx).inflate(
						AppResources.LayoutIds.activity_dynamicpanel_item, null);
				TextView txtTitle = (TextView) itemView
						.findViewById(AppResources.ViewIds.nameBox);
				EditText txtValue = (EditText) itemView
						.findViewById(AppResources.ViewIds.valueBox);

				// titleWidth is in dp and converted to pixels, e.g. 80 becomes dpToPx(80). Zero or
				// a negative value keeps the width from the item layout.
				if (titleWidth > 0)
					txtTitle.setLayoutParams(new LayoutParams(DensityUtil
							.dpToPx(titleWidth), LayoutParams.WRAP_CONTENT));

				txtTitle.setText(datas.get(i).getUdfTitle());
				txtValue.setText(datas.get(i).getUdfContent());

				// The tag is the entry's position in datas, boxed as an Integer.
				txtValue.setTag(i);

				LayoutParams layoutItemParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Leaves a 2 dp gap below each item.
				layoutItemParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));

				itemView.setLayoutParams(layoutItemParams);

				pannel.addView(itemView);

			}
		} else {
			// 每行放置两项
			int size = datas.size();
			// Steps by two so each row covers entries i and i+1. With 5 entries the rows are
			// (0,1), (2,3) and (4), because the second item is skipped when i+1 equals size.
			for (int i = 0; i < size; i += 2) {
				LinearLayout row = new LinearLayout(ctx);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				LayoutParams rowParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				rowParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));
				row.setLayoutParams(rowParams);

				// Width MATCH_PARENT with weight 1, and one params object is shared by both items
				// of the row, so two items split the row evenly and a lone last item fills it.
				LayoutParams layoutItemParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						1f);

				LayoutInflater layoutInflater = LayoutInflater.from(ctx);

				{

					View itemView = layoutInflater.inflate(
							AppResources.LayoutIds.activity_dynamicpanel_item, null);
					TextView txtTitle = (TextView) itemView
							.findViewById(AppResources.ViewIds.nameBox);
					EditText txtValue = (EditText) itemView
							.findViewById(AppResources.ViewIds.valueBox);

					if (patternModeTitleWidth > 0)
						txtTitle.setLayoutParams(new LayoutParams(DensityUtil
								.dpToPx(patternModeTitleWidth),
								LayoutParams.WRAP_CONTENT));

					txtTitle.setText(datas.get(i).getUdfTitle());

					txtValue.setText(datas.get(i).getUdfContent());

					txtValue.setTag(i);

					itemView.setLayoutParams(layoutItemParams);

					row.addView(itemView);
				}

				// Only added when a following entry exists, so an odd count leaves the last row
				// with a single item.
				if (i + 1 < size) {
					View itemView = layoutInflater.inflate(
							AppResources.LayoutIds.activity_dynamicpanel_item, null);
					TextView txtTitle = (TextView) itemView
							.findViewById(AppResources.ViewIds.nameBox);
					EditText txtValue = (EditText) itemView
							.findViewById(AppResources.ViewIds.valueBox);

					if (patternModeTitleWidth > 0)
						txtTitle.setLayoutParams(new LayoutParams(DensityUtil
								.dpToPx(patternModeTitleWidth),
								LayoutParams.WRAP_CONTENT));

					txtTitle.setText(datas.get(i + 1).getUdfTitle());
					txtValue.setText(datas.get(i + 1).getUdfContent());

					txtValue.setTag(i + 1);

					itemView.setLayoutParams(layoutItemParams);

					row.addView(itemView);
				}

				pannel.addView(row);
			}
		}
	}

	/**
	 * Produces the same layout as fillPanel, including the same empty-input and orientation
	 * handling, but applies colour rules to each entry before its text is set.
	 */
	public static void fillPanelWithHighlights(Context ctx,
			Vector<UdfTip> datas, LinearLayout pannel, int titleWidth,
			int patternModeTitleWidth) {

		if (datas == null || datas.size() == 0) {

			pannel.removeAllViews();

			return;
		}

		pannel.removeAllViews();

		int nOrientation = TileSizes.getOrientation(ctx);

		if (nOrientation == 0) {
			for (int i = 0; i < datas.size(); i++) {

				View itemView = LayoutInflater.from(ctx).inflate(
						AppResources.LayoutIds.activity_dynamicpanel_item, null);
				TextView txtTitle = (TextView) itemView
						.findViewById(AppResources.ViewIds.nameBox);
				EditText txtValue = (EditText) itemView
						.findViewById(AppResources.ViewIds.valueBox);

				if (titleWidth > 0)
					txtTitle.setLayoutParams(new LayoutParams(DensityUtil
							.dpToPx(titleWidth), LayoutParams.WRAP_CONTENT));

				// Titles equal to the title_tjkw or title_tjwl string get red title and value
				// text. The resource string is the receiver of equals, so a null title simply does
				// not match.
				if (ctx.getString(AppResources.StringIds.title_tjkw).equals(datas.get(i).getUdfTitle())
						|| ctx.getString(AppResources.StringIds.title_tjwl).equals(
								datas.get(i).getUdfTitle())) {
					txtTitle.setTextColor(Color.RED);
					txtValue.setTextColor(Color.RED);
				}

				// For title_wlfzh the title turns red. The value box gets a red background, and
				// the later white text colour overrides the red one set just before it. setHeight
				// takes 50 pixels, not dp.
				if (ctx.getString(AppResources.StringIds.title_wlfzh).equals(datas.get(i).getUdfTitle())) {
					txtTitle.setTextColor(Color.RED);
					txtValue.setTextColor(Color.RED);
					txtValue.setBackgroundColor(Color.RED);
					txtValue.setTextColor(Color.WHITE);
					txtValue.setHeight(50);
				}

				txtTitle.setText(datas.get(i).getUdfTitle());
				txtValue.setText(datas.get(i).getUdfContent());

				txtValue.setTag(i);

				LayoutParams layoutItemParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutItemParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));

				itemView.setLayoutParams(layoutItemParams);

				pannel.addView(itemView);

			}
		} else {
			// 每行放置两项
			int size = datas.size();
			for (int i = 0; i < size; i += 2) {
				LinearLayout row = new LinearLayout(ctx);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				LayoutParams rowParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				rowParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));
				row.setLayoutParams(rowParams);

				LayoutParams layoutItemParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						1f);

				LayoutInflater layoutInflater = LayoutInflater.from(ctx);

				{

					View itemView = layoutInflater.inflate(
							AppResources.LayoutIds.activity_dynamicpanel_item, null);
					TextView txtTitle = (TextView) itemView
							.findViewById(AppResources.ViewIds.nameBox);
					EditText txtValue = (EditText) itemView
							.findViewById(AppResources.ViewIds.valueBox);

					if (patternModeTitleWidth > 0)
						txtTitle.setLayoutParams(new LayoutParams(DensityUtil
								.dpToPx(patternModeTitleWidth),
								LayoutParams.WRAP_CONTENT));

					// Same colour rules as the single-column branch, applied to the left entry i.
					if (ctx.getString(AppResources.StringIds.title_tjkw).equals(datas.get(i).getUdfTitle())
							|| ctx.getString(AppResources.StringIds.title_tjwl).equals(
									datas.get(i).getUdfTitle())) {
						txtTitle.setTextColor(Color.RED);
						txtValue.setTextColor(Color.RED);
					}

					if (ctx.getString(AppResources.StringIds.title_wlfzh).equals(
							datas.get(i).getUdfTitle())) {
						txtTitle.setTextColor(Color.RED);
						txtValue.setTextColor(Color.RED);
						txtValue.setBackgroundColor(Color.RED);
						txtValue.setTextColor(Color.WHITE);
						txtValue.setHeight(50);
					}

					txtTitle.setText(datas.get(i).getUdfTitle());
					txtValue.setText(datas.get(i).getUdfContent());

					txtValue.setTag(i);

					itemView.setLayoutParams(layoutItemParams);

					row.addView(itemView);
				}

				if (i + 1 < size) {
					View itemView = layoutInflater.inflate(
							AppResources.LayoutIds.activity_dynamicpanel_item, null);
					TextView txtTitle = (TextView) itemView
							.findViewById(AppResources.ViewIds.nameBox);
					EditText txtValue = (EditText) itemView
							.findViewById(AppResources.ViewIds.valueBox);

					if (patternModeTitleWidth > 0)
						txtTitle.setLayoutParams(new LayoutParams(DensityUtil
								.dpToPx(patternModeTitleWidth),
								LayoutParams.WRAP_CONTENT));

					// Same colour rules again, applied to the right entry i+1.
					if (ctx.getString(AppResources.StringIds.title_tjkw).equals(
							datas.get(i + 1).getUdfTitle())
							|| ctx.getString(AppResources.StringIds.title_tjwl).equals(
									datas.get(i + 1).getUdfTitle())) {
						txtTitle.setTextColor(Color.RED);
						txtValue.setTextColor(Color.RED);
					}

					if (ctx.getString(AppResources.StringIds.title_wlfzh).equals(
							datas.get(i + 1).getUdfTitle())) {
						txtTitle.setTextColor(Color.RED);
						txtValue.setTextColor(Color.RED);
						txtValue.setBackgroundColor(Color.RED);
						txtValue.setTextColor(Color.WHITE);
						txtValue.setHeight(50);
					}

					txtTitle.setText(datas.get(i + 1).getUdfTitle());
					txtValue.setText(datas.get(i + 1).getUdfContent());

					txtValue.setTag(i + 1);

					itemView.setLayoutParams(layoutItemParams);

					row.addView(itemView);
				}

				pannel.addView(row);
			}
		}
	}

	/**
	 * True only for these three exact, case-sensitive codes. A null Code gives false because the
	 * constant is the receiver of equals.
	 */
	public static boolean isPrintEntry(String Code) {
		boolean ret = false;

		if ("UDF_ENTRY_PRINT_SRC".equals(Code)
				|| "UDF_ENTRY_PRINT_NBJL_RETURN".equals(Code)
				|| "UDF_ENTRY_CREATE_DETAILEdit".equals(Code))
			return true;

		return ret;
	}

}
