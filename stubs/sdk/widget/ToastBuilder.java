// Stand-in for the IPayNow plugin's toast.
package widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastBuilder {
    private final Context context;
    private String message;
    private boolean center;

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ToastBuilder setCenter() {
        center = true;
        return this;
    }

    public Toast build() {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }
}
