// Stand-in for the IPayNow plugin's loading view, a progress dialog.
package widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingIndicatorImpl implements LoadingIndicator {
    private final ProgressDialog dialog;

    public LoadingIndicatorImpl(Context context) {
        dialog = new ProgressDialog(context);
    }

    @Override
    public void setMessage(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
