// Stand-in for the SpotsDialog library (dmax.dialog, spots-dialog 1.x is not served here): a plain
// progress dialog, a spinner beside "Loading...", cancelable as set.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows an AlertDialog with a ProgressBar beside fixed "Loading..." text; the Builder holds only a
 * context and a cancelable flag, true by default.
 */
public class SpotsDialog extends AlertDialog {

    protected SpotsDialog(Context context, boolean cancelable) {
        super(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("Loading...");
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        setView(row);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, cancelable);
        }
    }
}
