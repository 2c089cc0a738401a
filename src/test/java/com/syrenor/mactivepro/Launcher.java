package com.syrenor.mactivepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, as a phone would: the Application from the manifest, then the
 * manifest's launcher activity (or -Dactivity=class), and each activity that one starts, while the
 * main looper runs for -Dseconds (default 10). -Dinput=id,id=text,... taps, or types into, the
 * views of those ids in turn, each once the screen in front shows it, as a user would. Prints the
 * activity it ends on with its visible texts and saves its window to target/screen.png.
 * Run: mvn -B test -Dtest=Launcher [-Dactivity=...] [-Dinput=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        Activity activity = start(intent);
        long seconds = Long.getLong("seconds", 10);
        java.util.Deque<String> input = new java.util.ArrayDeque<>();
        for (String each : System.getProperty("input", "").split(",")) {
            if (!each.isEmpty()) {
                input.add(each);
            }
        }
        for (long i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);   // real time too, for the server's answers
            if (!input.isEmpty() && enter(activity, input.peek())) {
                input.remove();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            }
        }
        System.out.println("Activity: " + activity.getClass().getName());
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("  last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        save(root, new File(System.getProperty("user.dir"), "target/screen.png"));
    }

    /** Taps the view of the id ("id") or types into it ("id=text"), if the screen shows it. */
    private static boolean enter(Activity activity, String entry) {
        String[] idAndText = entry.split("=", 2);
        int id = activity.getResources().getIdentifier(idAndText[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        System.out.println("Input " + entry);
        if (idAndText.length == 2) {
            ((TextView) view).setText(idAndText[1]);
        } else {
            view.performClick();
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
