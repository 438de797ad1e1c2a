package com.solvarex.captain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Drives the app in Robolectric as Android would: launcher intent, started activities, the main looper. */
public final class AppDriver {
    private static BackendServer server;
    private static Application lastApp;
    private static final List<Activity> alive = new ArrayList<>();

    private AppDriver() {
    }

    /** The backend replacement, started once per JVM; URLBuilder reads its address from system properties. */
    public static synchronized BackendServer server() {
        app();
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("captain.host", server.baseUrl());
            System.setProperty("captain.media", server.baseUrl());
            System.setProperty("captain.static", server.baseUrl());
        }
        return server;
    }

    /**
     * The application of the running test. Robolectric makes a new one for each test but keeps the app's static
     * state, and never destroys the activities of earlier tests: a new test starts with a new event bus, as a new
     * process would, so those activities' presenters don't take its events.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApp) {
            lastApp = app;
            try {
                java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            alive.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { alive.add(a); }
                public void onActivityDestroyed(Activity a) { alive.remove(a); }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            });
        }
        return app;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        server();
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /**
     * Opens the screen the intent names. As a person would, it first waits until the screens already open show their
     * replies (no loading view left): a reply still out could otherwise reach the new screen's presenter too.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        app();
        waitFor(() -> {
            for (Activity a : new ArrayList<>(alive)) {
                if (!a.isFinishing() && loading(a.getWindow().getDecorView())) {
                    return false;
                }
            }
            return true;
        });
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity the app started last (after idling), or returns null if none was started. */
    public static <T extends Activity> T next() {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : AppDriver.<T>start(intent);
    }

    /** Waits until the app has started an activity (a reply from the server has come in), then opens it. */
    public static <T extends Activity> T nextWhenStarted() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        });
        return next();
    }

    /** Like next(), but skips the started activities that are not of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        idle();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return start(intent);
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Hands the result a finished picker set on to the activity that asked for it. */
    public static void deliverResult(Activity requester, Activity picker) {
        idle();
        Intent request = shadowOf(requester).getNextStartedActivityForResult().intent;
        shadowOf(requester).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Runs what is due on the main looper, then destroys the activities that have finished, as Android does once the
     * screen below is back (Robolectric leaves them resumed, their presenters on the event bus).
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation in = new Instrumentation();
        for (Activity a : new ArrayList<>(alive)) {
            if (a.isFinishing() && alive.contains(a)) {
                in.callActivityOnPause(a);
                in.callActivityOnStop(a);
                in.callActivityOnDestroy(a); // its onActivityDestroyed takes it off the list
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Lets time pass on the main looper (animations, delayed posts). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Idles the main looper until the condition holds (a reply from the server has come in). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean loading(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getId() == R.id.loadingView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
