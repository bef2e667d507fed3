package com.aldenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vise.xsnow.http.ViseHttp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.HostRedirect;
import okhttp3.Dispatcher;

/**
 * Runs the app under Robolectric as its host does, for the start command and the tests: the backend stand-in on
 * loopback, activities started from the intents the app sends, the main looper run while the app's threads work.
 */
public final class AppRun {
    private static BackendServer backend;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppRun() {
    }

    /** Starts the backend stand-in once and points the app's hosts at it (https through HostRedirect, for OkHttp and
     *  java.net.URL; plain http, such as the OSS endpoints it names, through the default proxy); gives a fresh
     *  EventBus. */
    public static synchronized BackendServer backend() throws Exception {
        // The setup runs once per JVM. setURLStreamHandlerFactory may only be set once, so calling
        // it again throws.
        if (backend == null) {
            backend = BackendServer.start();
            System.setProperty(HostRedirect.PROPERTY, backend.url());
            URL.setURLStreamHandlerFactory(HostRedirect.urls());
            URI url = URI.create(backend.url());
            List<Proxy> proxy = Collections.singletonList(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(url.getHost(), url.getPort())));
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return "http".equals(uri.getScheme()) && !url.getHost().equals(uri.getHost())
                            ? proxy : Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }
        // EventBus.getDefault keeps a static instance. Clearing it gives each run a fresh bus,
        // without subscribers left by the activities of an earlier test.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        return backend;
    }

    /** Starts the activity that the intent resolves to, as Android would: a singleTask activity that is already
     *  running gets the intent through onNewIntent. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("no activity for " + intent);
        }
        // Controllers from an earlier test's Application, or ones already finishing or destroyed,
        // are dropped before the singleTask lookup.
        started.removeIf(running -> running.get().getApplication() != RuntimeEnvironment.getApplication()
                || running.get().isFinishing() || running.get().isDestroyed());
        for (ActivityController<? extends Activity> running : started) {
            if (info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    && running.get().getClass().getName().equals(info.activityInfo.name)) {
                // A running singleTask activity is reused and gets the intent through onNewIntent
                // instead of being created again.
                return running.newIntent(intent).get();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
        started.add(controller);
        // setup drives the activity through create, start, resume and visible.
        return controller.setup().get();
    }

    /** The launcher's activity, resolved from the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    /** Runs the main looper for a while of program time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (and lets the app's threads work) until the condition holds; false on timeout. */
    public static boolean until(BooleanSupplier condition) {
        // There are at most 200 rounds of 25 ms real sleep, about five seconds, between looper
        // idles.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // an interrupt left on the main thread (by a library, or a test before) doesn't end the wait
            }
        }
        return false;
    }

    /** Runs the main looper until the app's HTTP requests are answered and handled. */
    public static void settle() {
        Dispatcher dispatcher = ViseHttp.getOkHttpClient().dispatcher();
        // An array is used so the lambda can update the count.
        int[] quiet = {0};
        until(() -> {
            // The dispatcher must be empty on four checks in a row, about 100 ms, so a call that
            // starts from a handled response is also waited for.
            quiet[0] = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 4;
        });
        // This final idle runs whatever the last response posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's activity that `from` started last, started as Android would, or null (intents for other apps are
     *  left unanswered). */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = intent == null ? null
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : start(intent);
    }

    /** The dialogs (popups too) now on screen, newest last. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The visible view under root that shows this text (or, while empty, this hint). */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text shown is matched, or the hint while the field is empty.
        if (root instanceof TextView && text.contentEquals(((TextView) root).length() > 0
                ? ((TextView) root).getText() : String.valueOf(((TextView) root).getHint()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger does: a touch at the centre of the view as drawn, dispatched to its window (the view
     *  on top at that point takes it), then runs the main thread until the click that the touch posts has run (as
     *  performClick would, no further). Fails when the view isn't drawn there: hidden, no size, or outside its window. */
    public static void tap(View view) {
        View window = view.getRootView();
        // Frames are run, up to ten of 16 ms, until layout is done, so the location and size read
        // below are current.
        for (int i = 0; i < 10 && (window.isLayoutRequested() || view.isLayoutRequested()); i++) {
            run(16);
        }
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A view that is hidden, has no size, or whose centre falls outside its window cannot be
        // reached by a finger.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("can't be tapped: " + view + " centre " + x + "," + y + " in a window of "
                    + window.getWidth() + "x" + window.getHeight());
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Down and up are 50 ms apart, well short of a long press, so a plain click follows.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // The events go to the root so the view on top at that point takes them, as it would on a
        // device.
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Tasks are run one at a time, at most 100, only until the posted click has run, so later
        // work stays queued as after a real tap.
        for (int i = 0; i < 100 && clickPending(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Whether the main thread still has a click to run that a touch posted (View's or a list's PerformClick). */
    private static boolean clickPending() {
        try {
            // The queue is walked through private fields, because the main queue exposes no list
            // of pending messages.
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().endsWith("$PerformClick")) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the visible view under root that shows this text, as a finger does. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not on screen: " + texts(root));
        }
        tap(view);
    }

    /** The platform WebView under root (inside the X5 WebView, which falls back to it without the X5 core). */
    public static android.webkit.WebView webView(View root) {
        if (root instanceof com.tencent.smtt.sdk.WebView) {
            // Without the X5 core the X5 WebView wraps a platform WebView, and that inner view is
            // returned.
            return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) root).getView();
        }
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The JavaScript bridge that the page under root would call, as the screen registered it. */
    public static Object bridge(View root) {
        // "aldenex" is the name the page's JavaScript calls the bridge by.
        return shadowOf(webView(root)).getJavascriptInterface("aldenex");
    }

    /** The texts of the visible views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
