/*
 * The start: launches the app the way its host would, here under Robolectric, against the REST
 * server replacement, and prints what its first screen shows. Not a test: `mvn test` leaves it
 * out, and `mvn test -Dtest=StartApp` runs it.
 */
package travelserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts TravelServer, builds whichever activity the package's launch intent names, and idles the
 * main looper until both lists have child views or ten seconds pass, with no failure on timeout.
 * It then prints each shown row's title or imgname text, draws the decor view into target/home.png
 * and stops the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TravelServer server = new TravelServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView[] lists = {screen.findViewById(com.allebex.worldtour.R.id.recycler_language),
                screen.findViewById(com.allebex.worldtour.R.id.recycler_category)};
        // the answers arrive on the main looper: run it until both lists show rows
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (lists[0].getChildCount() == 0 || lists[1].getChildCount() == 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + launcher.getSimpleName());
        for (RecyclerView list : lists) {
            StringBuilder shown = new StringBuilder(screen.getResources().getResourceEntryName(list.getId()) + ":");
            for (int row = 0; row < list.getChildCount(); row++) {
                View view = list.getChildAt(row);
                TextView title = view.findViewById(com.allebex.worldtour.R.id.title);
                title = title != null ? title : (TextView) view.findViewById(com.allebex.worldtour.R.id.imgname);
                shown.append(" [").append(title.getText()).append("]");
            }
            System.out.println(shown);
        }

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/home.png");
        server.stop();
    }
}
