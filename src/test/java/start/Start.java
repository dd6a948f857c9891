/*
 * Runs one Activity under Robolectric against a StubServer and dumps what it shows. The start.args
 * list is turned into an Intent, and the Activity is built with setup(). The main looper is then
 * advanced for about three seconds. Next, the non-empty text of each TextView reached through
 * visible views is printed under a "== ClassName" line. Finally, the decor view is drawn at
 * 1080x1920 into target/screen.png.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import params.PayParams;
import server.StubServer;

/**
 * The ./start launcher: starts the stand-in server, points the app's server setting at it and starts an Activity, the way `am start` does on a device; not a test (run only by ./start).
 * Arguments in -Dstart.args, joined by the unit separator (0x1F): [ActivityClass] [key=value | key:int=N | key:long=N | key:bool=B ...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // Set before any Activity is built, so its requests go to the server just started.
        PayParams.setApiUrl(server.getApiUrl());
        // With no property, the split yields one empty string, which both checks below skip, so
        // the launcher intent goes out without extras.
        String[] args = System.getProperty("start.args", "").split("\u001f");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int first = 0;
        // The first argument names a class only if it has no '='; e.g.
        // [com.tormedex.activity.Main2Activity, tab:int=1] starts Main2Activity with int extra
        // tab=1, while [tab:int=1] alone keeps the launcher Activity.
        if (args.length > 0 && !args[0].isEmpty() && !args[0].contains("=")) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
            first = 1;
        }
        for (int i = first; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            // An argument with no '=' gives indexOf -1 and substring throws, so each extra must
            // read key=value.
            String key = args[i].substring(0, args[i].indexOf('='));
            String value = args[i].substring(args[i].indexOf('=') + 1);
            // The suffix sets the extra's type and is cut off: ':int' is 4 chars, ':long' and
            // ':bool' are 5, so 'n:int=3' puts int 3 under 'n'; parseBoolean gives false for
            // anything but 'true' in any case.
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The 30 rounds advance the looper clock by 3 s in all, while the real sleeps give other
        // threads the same 3 s to answer.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName());
        printTexts(root);
        // 1080x1920 px is the 360x640 dp of @Config at xxhdpi, 3 px per dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
