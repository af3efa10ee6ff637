/*
 * Shows a non-cancelable informational dialog holding a title, a message and a single button that
 * closes it. show places the two strings in the arguments bundle for onCreateView to read. If
 * building or showing fails, the exception goes to ErrorLogger and null comes back.
 */
package android.framework.datetime;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ui.AppResources;
import android.framework.exception.ErrorLogger;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * A null return means nothing is on screen; the caller gets no other sign of the failure.
     */
    public static InfoDialog show(Activity activity, String title, String msg) {
        InfoDialog dialog = null;
        try {
            dialog = new InfoDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", msg);
            dialog.setArguments(args);
            dialog.show(activity.getFragmentManager(), "");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            dialog = null;
        }
        return dialog;
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, the button's dismiss is the only way for the user to close the
        // dialog.
        this.setCancelable(false);
        View view = inflater.inflate(AppResources.LayoutIds.dialog_fragment_info, null);
        TextView titleBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_titleBox);
        TextView contentBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_contentBox);
        titleBox.setText(this.getArguments().getString("title"));
        contentBox.setText(this.getArguments().getString("content"));
        Button btn = (Button) view.findViewById(AppResources.ViewIds.btn);
        btn.setOnClickListener(this);
        btn.requestFocus();
        return view;
    }
}
