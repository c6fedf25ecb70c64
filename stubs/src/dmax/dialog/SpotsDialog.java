// Stand-in for the SpotsDialog library (dmax.dialog): a plain progress dialog, a spinner beside
// "Loading..." (or the message set), cancelable as set.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {
    private final CharSequence message;

    protected SpotsDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        this.message = message;
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        row.addView(spinner);
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        setView(row);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /** The text shown beside the spinner. */
    public CharSequence getMessage() { return message; }

    public static class Builder {
        private Context context;
        private CharSequence message = "Loading...";
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message, cancelable);
        }
    }
}
