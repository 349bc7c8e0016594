/*
 * Drives the app under Robolectric the way the system would. open builds an activity through its
 * full start-up, and follow opens the screen an intent names. The wait methods pump the main
 * looper while real time passes, so timer threads and image loading can post their work. The other
 * helpers write a real photo and set up the package manager, the network and touch input.
 */
package com.callarex.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.SharedPickerState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: opens the app's screens the way the app opens them and waits for what they start. */
public final class AppRunner {
    private AppRunner() {
    }

    /** Builds and shows the activity an intent names. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible, so its views
        // exist before get returns it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen an activity started, as the system would. */
    public static Activity follow(Intent started) throws ClassNotFoundException {
        // The intent must name a component, and the named class must be an Activity, or asSubclass
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, started);
    }

    /** Runs the main looper, with real time passing for the app's timers, until an activity starts. */
    public static Intent waitForStart(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each start is reported once;
        // null comes back if nothing started before the deadline.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            // Each check comes before the sleep, so an activity that has already started returns
            // at once. Each sleep lets Timer threads, which run on wall-clock time, post their
            // ticks for idle to run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /** Writes a blue 200 by 100 photo to external storage and opens the editor on it as MainAct does. */
    public static SquareActivity_new openEditor() throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(photo);
        // The same uri goes into both the static sharedUri and the "image" extra, and the gallery
        // test later compares against it.
        SharedPickerState.sharedUri = uri;
        return open(SquareActivity_new.class, new Intent(RuntimeEnvironment.getApplication(), SquareActivity_new.class).putExtra("image", uri));
    }

    /** Runs the main looper, with real time passing for the image loader's threads, until the view shows a picture. */
    public static void waitForImage(android.widget.ImageView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // This gives up silently after 5 seconds and leaves the caller's own check to fail.
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes an app of the given package handle the intent. */
    public static void handles(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity name is built from the package, because only a match for the intent is
        // needed.
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Takes the device off the network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Sends one touch event, with a pointer at each of the points, to the view. */
    public static void touch(View view, int action, float[][] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, 0 to n-1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // The action must already carry the pointer index for ACTION_POINTER_DOWN or
        // ACTION_POINTER_UP. The fixed arguments give no meta or button state, precision 1, and
        // device, edge flags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
