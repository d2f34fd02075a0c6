package tvinfo.marocsat.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yaya.tvmarooc.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import tvinfo.marocsat.app.home.MainActivity;

/** Starts the app as its launcher does, waits on the main looper, and reads list rows. */
public class AppRunner {

    /** Opens the activity that the manifest names as the launcher. */
    public static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One row of the list as the screen shows it: title, count, and online or offline. */
    public static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        ImageView active = view.findViewById(R.id.stream_active);
        boolean online = shadowOf(active.getDrawable()).getCreatedFromResId() == R.drawable.ic_online;
        return ((TextView) view.findViewById(R.id.stream_title)).getText() + " | "
                + ((TextView) view.findViewById(R.id.stream_no)).getText() + " | "
                + (online ? "online" : "offline");
    }
}
