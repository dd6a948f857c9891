// Stand-in for the IPayNow plugin's loading view.
package widget;

public interface LoadingIndicator {
    void setMessage(String message);

    void dismiss();
}
