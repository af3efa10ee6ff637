/*
 * Shows a modal confirmation dialog with a title, a message, and yes and no buttons. Each button
 * runs an optional callback and then closes the dialog. show stores the title and message in the
 * arguments bundle and the callbacks in instance fields, and onCreateView reads the bundle to fill
 * the layout. If a callback throws, its message appears as a short toast and the dialog stays
 * open. Both callbacks are cleared when the view is destroyed.
 */
package android.framework.datetime;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ui.AppResources;
import android.framework.callback.ThrowingRunnable;
import android.framework.util.ToastUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AskYesNoDialog extends DialogFragment {
    private ThrowingRunnable yesListener;
    private ThrowingRunnable noListener;

    public static AskYesNoDialog show(Activity activity, String title, String msg, ThrowingRunnable yesListener, ThrowingRunnable noListener) {
        AskYesNoDialog dialog;

        dialog = new AskYesNoDialog();
        dialog.setYesListener(yesListener);
        dialog.setNoListener(noListener);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", msg);

        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "");
        return dialog;
    }

    public void setYesListener(ThrowingRunnable yesListener) {
        this.yesListener = yesListener;
    }

    public void setNoListener(ThrowingRunnable noListener) {
        this.noListener = noListener;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close it, so the two buttons are the only way
        // out.
        this.setCancelable(false);
        View view = inflater.inflate(AppResources.LayoutIds.dialog_fragment_ask_yes_no, null);
        TextView titleBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_titleBox);
        TextView contentBox = (TextView) view.findViewById(AppResources.ViewIds.dialog_contentBox);
        titleBox.setText(this.getArguments().getString("title"));
        contentBox.setText(this.getArguments().getString("content"));
        Button btn1 = (Button) view.findViewById(AppResources.ViewIds.yesBtn);
        Button btn2 = (Button) view.findViewById(AppResources.ViewIds.noBtn);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs only after the callback returns normally. An exception skips it and
                // leaves the dialog up for another try.
                try {
                    if (yesListener != null) {
                        yesListener.run();
                    }
                    dismiss();
                } catch (Exception ex) {
                    ToastUtil.show(ex.getMessage(), android.widget.Toast.LENGTH_SHORT);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (noListener != null) {
                        noListener.run();
                    }
                    dismiss();
                } catch (Exception ex) {
                    ToastUtil.show(ex.getMessage(), android.widget.Toast.LENGTH_SHORT);
                }
            }
        });
        btn1.requestFocus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields releases whatever the callbacks capture. After this, a click handler
        // would only dismiss, because both handlers check for null first.
        yesListener = null;
        noListener = null;
    }
}
