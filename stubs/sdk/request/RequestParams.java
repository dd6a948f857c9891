// Stand-in for the IPayNow plugin's request with its callback and progress view.
package request;

import android.app.ProgressDialog;

import callback.ResultCallback;
import widget.LoadingIndicator;

public class RequestParams extends RequestBase {

    public RequestParams(ResultCallback callback, ProgressDialog progressDialog) {
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    public RequestParams(ResultCallback callback, LoadingIndicator loadingView) {
        this.callback = callback;
        this.loadingView = loadingView;
    }
}
