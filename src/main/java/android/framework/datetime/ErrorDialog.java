/*
 * Shows a non-cancelable dialog from the error layout, with a title, a message and one button that
 * closes it. show packs the title and message into the arguments bundle, which onCreateView reads
 * back. Any exception while creating or showing the dialog is logged, and null is returned instead
 * of a dialog.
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

public class ErrorDialog extends DialogFragment implements View.OnClickListener {

    /**
     * A null result means the dialog could not be shown, so callers must check for it before using
     * the returned fragment.
     */
    public static ErrorDialog show(Activity activity, String title, String msg) {
        ErrorDialog dialog = null;
        try {
            dialog = new ErrorDialog();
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
        this.setCancelable(false);
        View view = inflater.inflate(AppResources.LayoutIds.dialog_fragment_error, null);
        TextView titleBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_titleBox);
        TextView contentBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_contentBox);
        titleBox.setText(this.getArguments().getString("title"));
        contentBox.setText(this.getArguments().getString("content"));
        Button btn = (Button) view.findViewById(AppResources.ViewIds.btn);
        // The fragment is its own click listener, so pressing the button only dismisses it.
        btn.setOnClickListener(this);
        btn.requestFocus();
        return view;
    }
}
