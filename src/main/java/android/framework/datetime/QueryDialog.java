/*
 * Presents a query form: a fixed panel with search and cancel buttons, into which the layout named
 * by layoutId is inflated. Input views in that form are found by their String tags. refreshFields
 * then prepares them from the QueryActivity data source (visibility, spinner adapters and
 * listeners, date pickers) and copies the entity's values into them. Pressing search copies the
 * views back into the entity, asks the data source to run its query and closes the dialog.
 * layoutId, dataSource and entity must be set before onCreateView runs.
 */
package android.framework.datetime;

import android.app.DialogFragment;
import android.app.ui.AppResources;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.ui.ActivityController;
import android.framework.ui.ActivityController.SpinnerSelection;
import android.framework.entity.BaseEntity;
import android.framework.activity.QueryActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class QueryDialog extends DialogFragment {
    private int layoutId;
    private QueryActivity dataSource;
    private ArrayList<View> inputViews;
    private View contentView;

    private BaseEntity entity;

    /**
     * Walks the tree depth-first in child order and returns descendants with a String tag that are
     * TextViews (including EditText and Button) or Spinners. The root itself is never added. A
     * child with the grid's view id is skipped along with its whole subtree, so grid contents
     * never count as inputs. Matched views are still searched further, since a Spinner is itself a
     * ViewGroup.
     */
    private ArrayList<View> collectTaggedViews(View root) {
        ArrayList<View> list = new ArrayList<View>();

        if (root instanceof ViewGroup
                ) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if (child.getId() == AppResources.ViewIds.DataGridViewID) {
                    continue;
                }
                if (child.getTag() != null &&
                        child.getTag() instanceof String) {
                    if (child instanceof TextView ||
                            child instanceof Spinner) {
                        list.add(child);
                    }

                }
                list.addAll(collectTaggedViews(child));
            }
        }
        return list;
    }

    /**
     * Does nothing until onCreateView has inflated the form. Views whose id is in the data
     * source's view map are hidden with INVISIBLE, which keeps their space in the layout. Every
     * spinner gets a fresh adapter and a listener, falling back to an empty adapter and a no-op
     * listener when the data source has none for its id.
     */
    public void refreshFields() {
        if (contentView != null) {
            for (View v : inputViews) {
                if (this.dataSource.getViewMap().containsKey(v.getId())) {
                    v.setVisibility(View.INVISIBLE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                if (v instanceof Spinner) {
                    SpinnerSelection ss = null;
                    Spinner s = (Spinner) v;
                    if (this.dataSource.getBindInfos().containsKey(s.getId())) {
                        ss = this.dataSource.getBindInfos().get(s.getId());

                        s.setAdapter(new SpinnerDataAdapter(this.dataSource, s, ss.data, ss.nameColumn, ss.valueColumn));
                    } else {
                        s.setAdapter(new SpinnerDataAdapter(this.dataSource, s, null, "", ""));
                    }

                    if (this.dataSource.getItemSelectedListeners().containsKey(s.getId())) {
                        s.setOnItemSelectedListener(this.dataSource.getItemSelectedListeners().get(s
                                .getId()));

                    } else {
                        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                } else {
                    // Only String-tagged views are collected, so this cast holds. A tag starting
                    // with $ marks a date field: it loses focus and keyboard input and opens the
                    // date time picker when tapped.
                    String tag = (String) v.getTag();
                    if (tag.startsWith("$")) {
                        TextView tv = (TextView) v;
                        tv.setFocusable(false);
                        tv.setFocusableInTouchMode(false);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv = (TextView) v;
                                DateTimePickerFragment.show(dataSource,tv);
                            }
                        });
                    }
                }

            }
            try {
                // Values are copied in only after every view is configured, so spinners already
                // have their adapters. A failure goes to the data source's handler instead of
                // breaking view creation.
                ActivityController.bindViews(inputViews, this.entity);
            } catch (Exception e) {
                this.dataSource.baseHandler.sendException(e);
            }
        }

    }

    /**
     * Enter key down reselects the whole text of the same field and is consumed. Enter key up is
     * consumed too, so neither reaches the field's default handling. Other keys return false, as
     * does any exception thrown inside.
     */
    protected void bindEnterKey(EditText ET) {
       ET.setOnKeyListener(new View.OnKeyListener() {
           @Override
           public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
               try{
                   if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                           keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                       focusAndSelect((EditText)view);
                       return true;
                   }
                   if(keyCode == KeyEvent.KEYCODE_ENTER &&
                           keyEvent.getAction() == KeyEvent.ACTION_UP){
                       return true;
                   }
               }catch (Exception ex ){
               }
               return false;
           }
       });
    }

    /**
     * Rebuilds adapters only for spinners with no custom listener in the data source. Each such
     * spinner needs a bind info entry, because the lookup result is used without a null check;
     * unlike refreshFields, there is no empty-adapter fallback.
     */
    public void refreshSpinners(){
        for (View v : inputViews) {
            if (v instanceof Spinner) {
                Spinner s = (Spinner) v;
                if (!this.dataSource.getItemSelectedListeners().containsKey(s.getId()))
                {
                    SpinnerSelection ss = this.dataSource.getBindInfos().get(s.getId());
                    s.setAdapter(new SpinnerDataAdapter(this.dataSource, s, ss.data, ss.nameColumn, ss.valueColumn));
                }
            }
        }
    }

    /**
     * Focuses the field and leaves its whole text selected. The text is saved, cleared and written
     * back, with select-all on focus also switched on for later focus changes. A null field is
     * ignored.
     */
    public void focusAndSelect(EditText ET) {
        if (ET != null) {
            ET.setSelectAllOnFocus(true);
            ET.requestFocus();
            String text = ET.getText().toString();
            ET.setText("");
            ET.selectAll();
            ET.setText(text);
            ET.selectAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(AppResources.LayoutIds.query_panel_box, null);
        Button searchBtn = (Button) view.findViewById(AppResources.ViewIds.searchBtn);

        Button escBtn = (Button) view.findViewById(AppResources.ViewIds.escBtn);
        LinearLayout container2 = (LinearLayout) view.findViewById(AppResources.ViewIds.queryBox);
        contentView = inflater.inflate(layoutId, null);
        if (contentView != null) {
            container2.addView(contentView);
            // Inputs are collected only after the form is added to the container, so the search
            // covers the form's tagged views.
            inputViews = collectTaggedViews(container2);
        }

        for (View v : inputViews) {
            if (v instanceof EditText) {
                bindEnterKey((EditText) v);
            }
        }
        if (contentView == null) {
            //错误的layout id
            searchBtn.setEnabled(false);
        }
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The entity must hold the form's values before executeQuery runs, and the
                    // dialog closes only when both steps succeed. Otherwise the error goes to the
                    // data source's handler and the form stays open.
                    ActivityController.saveViews(inputViews, entity,dataSource);
                    dataSource.executeQuery();
                    dismiss();
                } catch (Exception ex) {
                    dataSource.baseHandler.sendException(ex);
                }
            }
        });
        escBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last, so fields are prepared and filled before the view is returned and shown.
        refreshFields();
        return view;
    }


}
