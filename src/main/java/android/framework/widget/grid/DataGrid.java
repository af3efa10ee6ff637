/*
 * Builds a table-style view: an optional header row of column titles separated by thin vertical
 * lines, stacked above a ListView whose rows come from a BindableAdapter. The adapter is handed
 * this object, through setConfig or the TableAdapter constructor, and reads columns, widths,
 * colors, data and selection back through the getters. This class therefore acts as the shared
 * configuration for both. Setters must run before one of the create methods, because those methods
 * read the values once while building views. After a view exists, setData swaps the row source,
 * refreshes the adapter and clears the selection.
 */
package android.framework.widget.grid;

import android.content.Context;
import android.app.ui.AppResources;
import android.framework.adapter.BindableAdapter;
import android.framework.adapter.TableAdapter;
import android.framework.config.AppConfig;
import android.framework.util.DensityUtil;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DataGrid {

    private ListView listView;
    private BindableAdapter adapter;
    private Context context;
    /**
     * Row source. getSelectedItems can map row positions to items only when this is a
     * java.util.List; any other type yields an empty selection.
     */
    private Object data;
    private String[] columnHeaders;
    private int[] columnWidths;
    /**
     * buildHeader reads the length of this array to decide which header columns get a trailing
     * divider. It must therefore be set before a view with a header is built.
     */
    private String[] cellValues;
    private HashMap<String, String> dateFormats = new HashMap<String, String>();
    private String dividerColor;
    private String headerColor;
    private String backgroundColor;
    private String textColor;
    private String titleColor;
    private String gridLineColor;
    private String selectedColor;
    private String gridBorderColor;
    private String backgroundField;
    private HashMap<String, Integer> textSizes;
    /**
     * This map and the maxLines, textColors, imageFields and maxLinesFields collections below
     * start empty in the constructor. Their getters return them live, so they are filled in
     * place; there are no setters for them.
     */
    private HashMap<String, android.framework.listener.ButtonHandler> listeners;
    private HashMap<String, Integer> maxLines;
    private HashMap<String, String> textColors;
    private HashSet<String> imageFields;
    private HashSet<String> maxLinesFields;
    private int cellTextSize;
    /**
     * In dp. The default of 0 makes the header row wrap its content instead of taking a fixed
     * height.
     */
    private int headerHeight;
    private int dividerWidth;
    /**
     * Passed straight to ListView.setDividerHeight. createDefaultView also uses a value above 0 to
     * choose the container background.
     */
    private int dividerHeight;
    /**
     * Total horizontal space around each header divider, split in half on either side.
     */
    private int dividerMargin;
    private int padding;
    private int headerTextSize;
    private int firstColumnWidth;
    /**
     * Copied into the ListView only when a view is built; changing it afterwards leaves an
     * existing ListView as it was.
     */
    private int choiceMode;
    /**
     * Row positions marked as selected through the live set that getSelectedRows returns. Every
     * setData clears it, so old positions never point into new data.
     */
    private HashSet<Integer> selectedRows = new HashSet<Integer>();
    /**
     * Assigned by createScrollView and createDefaultView; createListView leaves any earlier value
     * in place.
     */
    HorizontalScrollView scrollView = null;
    /**
     * Non-null once any create method has run. setData checks it to know the adapter is attached
     * to a ListView.
     */
    private View containerView;
    private boolean horizontalScrollEnabled;
    private boolean showIndex;
    private boolean singleLine;

    /**
     * Defaults shared by every instance. The color strings are later passed to Color.parseColor,
     * so any replacement must be in a format it accepts, such as #RRGGBB or #AARRGGBB.
     */
    private DataGrid() {
        gridLineColor = "#A9A9A9";
        selectedColor = "#FF4BA0F0";
        headerColor = "#96DEDEDE";
        backgroundColor = "#96FFFFFF";
        gridBorderColor = "#a1a1a1";
        textColor = "#000000";
        titleColor = "#000000";
        listeners = new HashMap<String, android.framework.listener.ButtonHandler>();
        padding = 4;
        headerTextSize = 14;
        dividerMargin = 4;
        cellTextSize = 16;
        imageFields = new HashSet<String>();
        textColors = new HashMap<String, String>();
        maxLinesFields = new HashSet<String>();
        dividerWidth = 1;
        firstColumnWidth = 36;
        maxLines = new HashMap<String, Integer>();
        backgroundField = "";
        dividerColor = "#A9A9A9";
        horizontalScrollEnabled = true;
        showIndex = true;
        singleLine = true;
        choiceMode = ListView.CHOICE_MODE_NONE;
    }

    /**
     * Keeps the application context rather than the caller's, and every view this grid builds is
     * created with it.
     */
    public DataGrid(Context context) {
        this();
        this.context = context.getApplicationContext();
        if (!StringUtil.isEmpty(AppConfig.gridHeaderColor)) {
            headerColor = AppConfig.gridHeaderColor;
        }
        if (!StringUtil.isEmpty(AppConfig.gridBackgroundColor)) {
            backgroundColor = AppConfig.gridBackgroundColor;
        }
    }

    /**
     * Lays out one horizontal row: an optional empty leading cell followed by a divider, then, for
     * each header, a padded cell of columnWidths[i] holding a TextView. columnHeaders must be
     * non-null, and columnWidths must be at least as long as columnHeaders.
     */
    private View buildHeader() {
        // 外层嵌套一个线性布局
        LinearLayout tabletLayout = new LinearLayout(context);
        tabletLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabletLayout.setBackgroundColor(Color.parseColor(gridBorderColor));
        // A headerHeight of 0 lets the row wrap its content; otherwise the dp value is converted
        // and fixed as the row height.
        tabletLayout.setLayoutParams(headerHeight == 0 ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(headerHeight)));
        // The leading cell holds no text; it reserves firstColumnWidth (36 dp by default) ahead of
        // the first header cell.
        if (showIndex) {
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(firstColumnWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
            DensityUtil.setPadding(lineLayout, getPadding(), getPadding(), getPadding(), getPadding());
            tabletLayout.addView(lineLayout);
            View lineView = new View(getContext());
            // A non-zero dividerWidth fixes the line width in dp, while 0 falls back to
            // WRAP_CONTENT. In both cases the line matches the row height.
            LinearLayout.LayoutParams params = (getDividerWidth() != 0) ? new LinearLayout.LayoutParams(DensityUtil.dpToPx(getDividerWidth()), LinearLayout.LayoutParams.MATCH_PARENT) :
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Half the margin goes on each side. The default 4 gives 2 on the left and 2 on the
            // right. An odd value such as 5 also gives 2 and 2, because of integer division.
            int dividerMargin = getDividerMargin() / 2;
            DensityUtil.setMargins(params, dividerMargin, 0, dividerMargin, 0);
            lineView.setLayoutParams(params);
            lineView.setBackgroundColor(Color.parseColor(getGridLineColor()));
            tabletLayout.addView(lineView);
        }
        for (int i = 0; i < getColumnHeaders().length; i++) {
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getColumnWidths()[i]), LinearLayout.LayoutParams.WRAP_CONTENT));
            DensityUtil.setPadding(lineLayout, getPadding(), getPadding(), getPadding(), getPadding());
            tabletLayout.addView(lineLayout);
            TextView header = new TextView(context);
            header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            header.setTextSize(headerTextSize);
            header.setText(columnHeaders[i]);
            header.setTextColor(Color.parseColor(textColor));
            lineLayout.addView(header);
            // A divider follows a column only while a next index exists in cellValues. With 3 cell
            // values, columns 0 and 1 get a trailing line and column 2 does not. cellValues must
            // be non-null here.
            if (i + 1 < getCellValues().length) {
                View lineView = new View(context);
                LinearLayout.LayoutParams params = (getDividerWidth() != 0) ? new LinearLayout.LayoutParams(DensityUtil.dpToPx(getDividerWidth()), LinearLayout.LayoutParams.MATCH_PARENT) :
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                int dividerMargin = getDividerMargin() / 2;
                DensityUtil.setMargins(params, dividerMargin, 0, dividerMargin, 0);
                lineView.setLayoutParams(params);
                lineView.setBackgroundColor(Color.parseColor(getGridLineColor()));
                tabletLayout.addView(lineView);
            }
        }

        return tabletLayout;
    }

    public HashMap<String, Integer> getMaxLines() {
        return maxLines;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public HashMap<String, android.framework.listener.ButtonHandler> getListeners() {
        return listeners;
    }

    /**
     * Returns 0 before any create method has built the ListView.
     */
    public int getCount() {
        return listView != null ? listView.getCount() : 0;
    }

    /**
     * Puts the header and a ListView in a vertical container inside a HorizontalScrollView, so
     * wide columns scroll sideways together with their header. The given adapter must subclass
     * BaseAdapter because of the cast below.
     */
    public View createScrollView(final BindableAdapter adapter) {
        scrollView = new HorizontalScrollView(context);
        // The scroll view keeps focus instead of passing it to the header or the rows inside it.
        scrollView.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        scrollView.setHorizontalScrollBarEnabled(horizontalScrollEnabled);
        scrollView.setBackgroundResource(AppResources.DrawableIds.gray_border);
        LinearLayout.LayoutParams sv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(sv_params);
        DensityUtil.setPaddingAll(scrollView, 1);
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        infoLayout.setId(AppResources.ViewIds.DataGridViewID);
        scrollView.addView(infoLayout);
        View header = buildHeader();
        infoLayout.addView(header);
        this.adapter = adapter;
        // setConfig runs before setAdapter, so the adapter already holds this grid when the
        // ListView first asks it for rows.
        adapter.setConfig(this);
        listView = new ListView(context);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listViewParams);
        listView.setAdapter((BaseAdapter) this.adapter);
        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(dividerColor));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(dividerHeight);
        listView.setChoiceMode(choiceMode);
        infoLayout.addView(listView);
        listView.setFooterDividersEnabled(true);
        containerView = infoLayout;
        return scrollView;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * Posts the scroll so it runs after pending layout. sec is converted to milliseconds: 0.5
     * becomes 500 and 1.2345 becomes 1234, with the fraction truncated. Nothing happens without a
     * ListView, and the posted task checks for it again when it runs.
     */
    public void scrollToPosition(final int position, final double sec) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (listView != null) {
                        listView.smoothScrollToPositionFromTop(position, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sec * 1000));
                    }
                }
            });
        }
    }

    /**
     * The adapter is notified only once a view has been built, but the selection is cleared in
     * every case, even before any view exists. The ListView's checked positions are cleared too,
     * or the adapter would put them back into the selection as the new rows are drawn.
     */
    public void setData(Object data) {
        this.data = null;
        this.data = data;
        if (adapter != null) {
            if (containerView != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (selectedRows != null) {
            selectedRows.clear();
        }
        if (listView != null) {
            listView.clearChoices();
        }
    }

    public void setDividerColor(String dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public void setColumnHeaders(String[] columnHeaders) {
        this.columnHeaders = columnHeaders;
    }

    /**
     * Same ListView setup as createScrollView but with no header and no horizontal scrolling. The
     * returned container is also stored as containerView, and scrollView is left untouched.
     */
    public View createListView(final BindableAdapter adapter) {
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        infoLayout.setId(AppResources.ViewIds.DataGridViewID);
        this.adapter = adapter;
        adapter.setConfig(this);
        listView = new ListView(context);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listViewParams);
        listView.setAdapter((BaseAdapter) this.adapter);
        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(dividerColor));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(dividerHeight);
        listView.setChoiceMode(choiceMode);
        infoLayout.addView(listView);
        listView.setFooterDividersEnabled(true);
        containerView = infoLayout;
        return infoLayout;
    }

    /**
     * Each selected position is looked up by index in data. The result follows HashSet iteration
     * order, not row order, and a position outside the list's range makes List.get throw.
     */
    public ArrayList getSelectedItems() {
        ArrayList selectedItems = new ArrayList();

        for (int pos : selectedRows) {
            if (this.data instanceof List) {
                selectedItems.add(((List) this.data).get(pos));
            }
        }
        return selectedItems;
    }

    public void setCellTextSize(int cellTextSize) {
        this.cellTextSize = cellTextSize;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCellValues(String[] cellValues) {
        this.cellValues = cellValues;
    }

    /**
     * Like createScrollView, but it creates its own TableAdapter bound to this grid instead of
     * taking one. It also leaves descendant focus at its default and colors the container.
     */
    public View createDefaultView() {
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(horizontalScrollEnabled);
        scrollView.setBackgroundResource(AppResources.DrawableIds.gray_border);
        LinearLayout.LayoutParams sv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(sv_params);
        DensityUtil.setPaddingAll(scrollView, 1);
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        infoLayout.setId(AppResources.ViewIds.DataGridViewID);
        scrollView.addView(infoLayout);
        View header = buildHeader();
        infoLayout.addView(header);
        adapter = new TableAdapter(this);
        listView = new ListView(context);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listViewParams);
        listView.setAdapter((BaseAdapter) adapter);
        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(dividerColor));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(dividerHeight);
        listView.setChoiceMode(choiceMode);
        // With visible row dividers the container takes the divider color; otherwise it takes the
        // grid background color.
        if (dividerHeight > 0) {
            infoLayout.setBackgroundColor(Color.parseColor(dividerColor));
        } else {
            infoLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        infoLayout.addView(listView);
        listView.setFooterDividersEnabled(true);
        containerView = infoLayout;
        return scrollView;
    }

    public void setHeaderTextSize(int headerTextSize) {
        this.headerTextSize = headerTextSize;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Null until a create method has run.
     */
    public ListView getListView() {
        return listView;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public BindableAdapter getAdapter() {
        return adapter;
    }

    public HashSet<String> getImageFields() {
        return imageFields;
    }

    public String getGridLineColor() {
        return gridLineColor;
    }

    public HashMap<String, String> getTextColors() {
        return textColors;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public String[] getColumnHeaders() {
        return columnHeaders;
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    public Context getContext() {
        return context;
    }

    public Object getData() {
        return data;
    }

    public String getBackgroundField() {
        return backgroundField;
    }

    public String[] getCellValues() {
        return cellValues;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getPadding() {
        return padding;
    }

    public int getHeaderTextSize() {
        return headerTextSize;
    }

    public int getDividerMargin() {
        return dividerMargin;
    }

    public HashMap<String, String> getDateFormats() {
        return dateFormats;
    }

    public HashSet<Integer> getSelectedRows() {
        return selectedRows;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public int getFirstColumnWidth() {
        return firstColumnWidth;
    }

    public HashMap<String, Integer> getTextSizes() {
        return textSizes;
    }

    public HashSet<String> getMaxLinesFields() {
        return maxLinesFields;
    }
}
