// Stand-in for the IPayNow plugin's request.
package request;

import android.app.ProgressDialog;

import callback.ResultCallback;
import widget.LoadingIndicator;

public class RequestBase {
    public ProgressDialog progressDialog;
    public LoadingIndicator loadingView;
    public ResultCallback callback;
}
