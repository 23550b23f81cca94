/*
 * Runs the nested Robolectric test from a plain main method and turns its outcome into the process
 * exit code. The test starts the ApiStubServer and resolves the launcher activity from the package
 * manager's launch intent. It brings that activity up and prints its texts, then polls for a
 * started activity and prints that screen too, before stopping the server.
 */
package com.dradatia.peisong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import apistub.ApiStubServer;

/**
 * The app's start on this machine (Robolectric is the host): starts the API stand-in with its seed
 * data, launches the manifest's launcher activity, lets the splash delay pass and prints the
 * screen that then shows with its texts. Run: mvn -q test-compile exec:exec
 */
public class AppLauncher {

    public static void main(String[] args) {
        // JUnitCore runs Start under its RobolectricTestRunner; each failure's stack trace is
        // printed, and the exit code is 0 only if no test failed.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            ApiStubServer server = ApiStubServer.start(8089);
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup brings the activity to a resumed, visible state, so its views exist before
            // show walks them.
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            show(screen);
            long end = System.currentTimeMillis() + 5000;
            Intent next = null;
            // Polls every 100 ms for up to 5 s. Each round runs the main looper's due tasks, such
            // as a posted start of the next screen, and the loop stops once that intent is
            // recorded.
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                next = Shadows.shadowOf(screen).getNextStartedActivity();
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(cls, next).setup().get());
            }
            server.stop();
        }

        private static void show(Activity activity) {
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            texts(activity.getWindow().getDecorView());
        }

        private static void texts(View view) {
            // An invisible view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // EditText is checked before TextView because it is one. It prints its hint in
            // brackets and then its text, even when empty, while other text views print only
            // nonempty text.
            if (view instanceof EditText) {
                System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
