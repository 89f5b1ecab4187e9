/*
 * Plays the person, the phone, and the screen around the app. run() launches Splash, then feeds
 * each input line to act(). It calls settle() and then show() after every line, even one that
 * failed. settle() loops the main looper and OkHttp's dispatcher until five quiet rounds in a row.
 * Each round calls system(), which turns activity and service starts recorded by Robolectric into
 * entries on stack, a list of Entry with the top activity last. reap() and turn() keep that list
 * in step with finishing and orientation. show() prints the top activity, any dialog or popup from
 * roots(), new notifications and new toasts. The view lookups byId, byText and row() search those
 * same roots.
 */
package com.alsavia.learningexcellence;

// The start command (README "Start"): runs the app under Robolectric against the backend in
// stubs/ and plays the phone's and the person's part. It reads actions from standard input, starts
// the activities and services that the app asks for, and after each action prints what the screen
// shows. main() runs it; surefire doesn't (the name doesn't end in Test).

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.learningexcellence.FCM.PscFirebaseMessagingService;
import com.alsavia.learningexcellence.Launcher.Splash;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * SDK 35 with native graphics lets shot() draw real pixels, and the shadow below replaces
 * Robolectric's Activity shadow so that reap() can see finishAffinity calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = StartDriver.AffinityShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    /**
     * The package prefix used for class names in "start", resource ids, screen names and picking
     * the app's frame out of a stack trace.
     */
    static final String PKG = "com.alsavia.learningexcellence";

    /** Starts the backend (found by name, when the build has it), then the driver. */
    public static void main(String[] args) throws Exception {
        // An explicit setting is kept; otherwise pre-instrumented jars are turned off.
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        int port = Integer.getInteger("backend.port", 8085);
        // The base URL is only set when a port was passed explicitly and no URL was given; with
        // the default port nothing is set here.
        if (System.getProperty("backend.port") != null && System.getProperty("api.base.url") == null)
            System.setProperty("api.base.url", "http://localhost:" + port + "/");
        PrintStream err = System.err; // Robolectric's notes on each broadcast and on resource id 0 are dropped
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Bytes are collected into one line and printed only at the newline, so a last line
        // without a newline is never printed and a dropped line is dropped whole.
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                line.write(b);
                if (b == '\n' && !line.toString().startsWith("Intent = Intent {") && !line.toString().startsWith("Invalid ID 0x00000000.")) err.print(line);
                // The buffer is cleared at each newline whether or not the line was printed.
                if (b == '\n') line.reset();
            }
        }, true));
        Object backend = null;
        try {
            // The backend is looked up by name and started by reflection, so a build without it
            // still runs the driver.
            Class<?> type = Class.forName("backend.Backend");
            backend = type.getDeclaredConstructor().newInstance();
            type.getMethod("start", int.class).invoke(backend, port);
            System.out.println("(backend started on port " + port + ")");
        } catch (ReflectiveOperationException e) {
            backend = null;
            // A failure inside start() arrives wrapped in an InvocationTargetException, a
            // ReflectiveOperationException, so getCause() prints the backend's own error.
            System.out.println("(note: no backend started: " + (e instanceof ClassNotFoundException ? "the build has none" : e.getCause()) + ")");
        }
        // The class runs itself through JUnit so that Robolectric's runner sets up the Android
        // environment before run(), the only test, starts.
        Result result = JUnitCore.runClasses(StartDriver.class);
        result.getFailures().forEach(f -> System.out.println("driver failed: " + f.getTrace()));
        if (backend != null) backend.getClass().getMethod("stop").invoke(backend);
        // The exit code is 0 only when run() finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Notes which activity called finishAffinity (Robolectric's own shadow only marks it finishing). */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        /**
         * Static because a shadow exists per activity; it holds the last activity that called
         * finishAffinity, and reap() compares each finishing activity with it.
         */
        static Activity affinity;
        @RealObject Activity real;

        @Implementation
        protected void finishAffinity() {
            affinity = real;
            super.finishAffinity();
        }
    }

    /** One activity on the back stack, with the start that made it. */
    static class Entry {
        /**
         * The controller drives the activity through its lifecycle in reap(), turn() and launch().
         */
        ActivityController<? extends Activity> c;
        Intent intent;
        /**
         * reap() delivers a result to caller only when this is zero or more; driver-made starts
         * pass -1.
         */
        int requestCode;
        /**
         * The activity that was on top when this one started, which receives its result.
         */
        Activity caller;
        /**
         * False while another activity covers this one, so reap() restarts and resumes it when it
         * is on top again.
         */
        boolean resumed = true;
    }

    /** A person's mistake: printed plainly, and the session goes on. */
    static class Mistake extends RuntimeException {
        Mistake(String message) {
            super(message);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Notification> notified = new ArrayList<>();
    /**
     * toasts counts the toasts already printed; startId numbers each onStartCommand from 1 up.
     */
    private int toasts, startId;
    /**
     * Built on first use by fcm() and shared by the push and token actions.
     */
    private PscFirebaseMessagingService fcm;

    @Test
    public void run() throws IOException {
        // What the phone does at start: the content providers that Picasso and Firebase need.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Starts the app as the launcher does, with -1 so no result is expected.
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, Splash.class.getName()), -1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Stops at the end of input or at a line that is just "quit".
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Blank lines and lines starting with # are skipped without settling or printing the
            // screen.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                act(line.trim());
            } catch (Mistake | NumberFormatException e) {
                // A Mistake or a bad number is printed as a plain message.
                System.out.println("error: " + e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                // A missing word, such as "row" without a number, surfaces as an index error from
                // the word list.
                System.out.println("error: something is missing in \"" + line.trim() + "\"");
            } catch (Throwable t) {
                // Anything else came from the app and is printed with the app frame it arose in.
                error(t);
            }
            // The screen is settled and printed even after an error, so the person sees its
            // effect.
            settle();
            show();
        }
    }

    // ---------------------------------------------------------------- the person's part

    private void act(String line) throws IOException {
        // The first word picks the action; rest keeps its quotes for "tap" and "type", and w holds
        // the same words with quotes removed.
        String[] p = line.split("\\s+", 2);
        String rest = p.length > 1 ? p[1].trim() : "";
        List<String> w = words(rest);
        switch (p[0]) {
            case "screen": return;
            case "tap":
                // Only "notification" followed by a number taps a notification; a quoted rest is
                // matched as shown text, anything else as an id.
                if (rest.matches("notification \\d+")) tapNotification(Integer.parseInt(w.get(1)));
                else click(rest.startsWith("\"") ? byText(unquote(rest)) : byId(rest)); return;
            case "row": row(byId(w.get(0)), Integer.parseInt(w.get(1)), w.size() > 2 ? w.get(2) : null); return;
            case "type": {
                // For example, type mobile "98765 11111" splits into the id "mobile" and the
                // quoted text, which is unquoted before it is set; with no text the field is
                // cleared.
                String[] q = rest.split("\\s+", 2);
                if (!(byId(q[0]) instanceof TextView)) throw new Mistake(q[0] + " takes no text");
                ((TextView) byId(q[0])).setText(q.length > 1 ? unquote(q[1]) : "");
                return;
            }
            case "back":
                // Back closes the topmost thing first: a popup, then a dialog of the top activity,
                // then the activity.
                if (popup() != null) popup().dismiss();
                else if (dialog() != null) dialog().onBackPressed();
                else if (top() != null) top().onBackPressed();
                return;
            case "wait":
                // Time is advanced at most a second at a time with a settle between steps, so
                // requests and starts made during the wait are handled; "wait 2.5" runs steps of
                // 1000, 1000 and 500 ms.
                for (long ms = (long) (Double.parseDouble(rest) * 1000); ms > 0; ms -= 1000) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(1000, ms)));
                    settle();
                }
                return;
            case "link": // a tapped link opens the app's launcher screen with the link as its data
                // No flags and -1: the link's Splash is pushed on top of whatever is open.
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).setClassName(app, Splash.class.getName()), -1);
                return;
            case "start":
                // The class name is relative to the app package and the remaining words become
                // typed extras through values().
                launch(new Intent().setClassName(app, PKG + "." + w.get(0)).putExtras(values(w.subList(1, w.size()))), -1);
                return;
            case "pref": {
                // The first word names the preferences file; the rest are typed as for extras, and
                // commit() writes them before the next line runs.
                SharedPreferences.Editor e = app.getSharedPreferences(w.get(0), Context.MODE_PRIVATE).edit();
                Bundle b = values(w.subList(1, w.size()));
                for (String k : b.keySet()) {
                    Object o = b.get(k);
                    if (o instanceof Integer) e.putInt(k, (Integer) o);
                    else if (o instanceof Long) e.putLong(k, (Long) o);
                    else if (o instanceof Float) e.putFloat(k, (Float) o);
                    else if (o instanceof Boolean) e.putBoolean(k, (Boolean) o);
                    else e.putString(k, (String) o);
                }
                e.commit();
                return;
            }
            case "push": {
                Map<String, String> data = new LinkedHashMap<>();
                // Each word must hold an "=", or the split leaves no value and the index error
                // reports something missing.
                for (String kv : w) data.put(kv.split("=", 2)[0], kv.split("=", 2)[1]);
                PscFirebaseMessagingService service = fcm();
                // FCM delivers data messages on a worker thread; the screen is printed once it is done.
                Thread worker = new Thread(() -> safely(() -> service.onMessageReceived(new RemoteMessage.Builder(PKG + "@fcm.googleapis.com").setData(data).build())));
                worker.start();
                // The main looper is run while the worker lives so the service's main-thread posts
                // run; a 10 ms park between rounds keeps the loop from spinning.
                while (worker.isAlive()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    LockSupport.parkNanos(10_000_000);
                }
                return;
            }
            // The whole rest of the line is passed as the token.
            case "token": fcm().onNewToken(rest); return;
            case "shot": shot(rest); return;
            default: throw new Mistake("unknown action " + p[0] + " (screen, tap, row, type, back, wait, link, start, pref, push, token, shot, quit)");
        }
    }

    /** Brings row n of a list into view and taps it, or the view with the child id in it. */
    private void row(View list, int n, String childId) {
        View row = null;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            layout();
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            row = h == null ? null : h.itemView;
        } else if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(n);
            layout();
            // Children are numbered from the first visible position: with first visible 3, row 5
            // is child 2.
            row = ((AdapterView<?>) list).getChildAt(n - ((AdapterView<?>) list).getFirstVisiblePosition());
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n, false);
            layout();
            // A pager keeps only pages near the current one as children, so the page is found by
            // its position, not its child index.
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
                if (position((ViewGroup) list, ((ViewGroup) list).getChildAt(i)) == n) row = ((ViewGroup) list).getChildAt(i);
        } else {
            throw new Mistake("that is not a list");
        }
        if (row == null) throw new Mistake("no row " + n);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true); // a scroll view around the list scrolls too
        layout();
        // Without a child id a row with nothing to tap is only noted, not an error.
        if (childId == null && target(row) == null) System.out.println("(row " + n + " shows; a tap on it does nothing)");
        if (childId == null && target(row) != null) click(row);
        if (childId == null) return;
        int id = id(childId);
        // The child is searched only inside the row, so a same id in other rows is not reached.
        List<View> child = all(row, row, v -> v.getId() == id);
        if (child.isEmpty()) throw new Mistake("row " + n + " shows no " + childId);
        click(child.get(0));
    }

    /** Where a tap on v lands: v or its nearest clickable ancestor, or the list row that holds it. */
    private static View target(View v) {
        // The walk stops at a list, so a tap inside a row never lands on the list itself; a direct
        // child of an AdapterView counts as tappable because the list handles its clicks.
        for (View x = v; x != null && !(x instanceof AdapterView || x instanceof RecyclerView); x = x.getParent() instanceof View ? (View) x.getParent() : null)
            if (x.isClickable() || x.hasOnClickListeners() || x.getParent() instanceof AdapterView) return x;
        return null;
    }

    private void click(View v) {
        View x = target(v);
        if (x == null) throw new Mistake("nothing to tap there");
        if (!x.isEnabled()) throw new Mistake("that is disabled");
        // Only a row of an AdapterView reaches here without click handling, so the parent cast
        // holds and the click goes through the list's item listener.
        if (!x.isClickable() && !x.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) x.getParent();
            int pos = list.getPositionForView(x);
            list.performItemClick(x, pos, list.getItemIdAtPosition(pos));
        } else if (!x.performClick() && !(x instanceof Checkable)) {
            System.out.println("(nothing happens on that tap)");
        }
    }

    /** Sends a shown notification's content intent, as the system does when a person taps it. */
    private void tapNotification(int n) {
        // Numbers start at 1 and follow the order in which show() first printed the notifications.
        if (n < 1 || n > notified.size()) throw new Mistake("no notification " + n);
        try {
            // The intent is only sent here; the start it makes is picked up by the settle that
            // follows the action.
            notified.get(n - 1).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new Mistake("that notification opens nothing any more");
        }
    }

    private PscFirebaseMessagingService fcm() {
        // Created but never started or bound; onMessageReceived and onNewToken are called on it
        // directly.
        if (fcm == null) fcm = Robolectric.buildService(PscFirebaseMessagingService.class).create().get();
        return fcm;
    }

    /** Draws the activity's window, and a showing dialog or popup over it, into a PNG. */
    private void shot(String file) throws IOException {
        // A screen must be open and a file name given.
        if (top() == null || file.isEmpty()) throw new Mistake("shot FILE.png, with a screen open");
        List<View> roots = roots();
        // The activity window is always the last root and sets the picture size; Math.max keeps a
        // zero-size window from making an empty bitmap.
        View base = roots.get(roots.size() - 1);
        Bitmap bm = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Drawn bottom to top; the page under a dialog is dimmed first, and each window is
        // centred: a 800 px dialog on a 1080 px picture is shifted 140 px right.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View o = roots.get(i);
            if (dialog() != null && o == dialog().getWindow().getDecorView()) canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bm.getWidth() - o.getWidth()) / 2f, (bm.getHeight() - o.getHeight()) / 2f);
            o.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ", " + bm.getWidth() + "x" + bm.getHeight() + ")");
    }

    // ---------------------------------------------------------------- the phone's part

    /** Lets HTTP calls finish and the main looper settle, playing the system meanwhile (10 s at most). */
    private void settle() {
        // The dispatcher of this client counts the app's running and queued HTTP calls.
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 10_000;
        // It returns after five quiet 10 ms rounds in a row, about 50 ms; any busy round sets the
        // count back to zero, and the 10 s deadline ends it regardless.
        for (int quiet = 0; quiet < 5; LockSupport.parkNanos(10_000_000)) {
            if (System.currentTimeMillis() > end) {
                System.out.println("(still busy after 10 s)");
                return;
            }
            safely(() -> shadowOf(Looper.getMainLooper()).idle());
            // Plays the system each round; new starts or stops, or any HTTP call still open, mark
            // the round busy.
            boolean busy = system() | http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0;
            // A looper still holding runnable messages also counts as busy.
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /** Starts the activities and services that the app asked for and ends the finished ones. */
    private boolean system() {
        // Both run every time because | does not short-circuit.
        boolean changed = reap() | turn();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true) {
            shadowOf(app).getNextStartedActivity(); // the same start, kept in a second list
            started.add(0, s); // handed back newest first: launched in the order the app started them
        }
        // Starts are launched only after the list is drained, so an activity that starts another
        // while being created is handled in a later round.
        for (ShadowActivity.IntentForResult s : started) safely(() -> launch(s.intent, s.requestCode));
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) {
            Intent intent = s;
            safely(() -> {
                String name = intent.getComponent().getClassName();
                // One service instance per class is created on its first start and kept; later
                // starts reuse it with a new start id.
                if (!services.containsKey(name))
                    services.put(name, Robolectric.buildService(ReflectionHelpers.loadClass(getClass().getClassLoader(), name).asSubclass(Service.class), intent).create());
                services.get(name).get().onStartCommand(intent, 0, ++startId);
            });
        }
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            // A stop for a service never started here finds no controller and is ignored.
            ServiceController<? extends Service> c = s.getComponent() == null ? null : services.remove(s.getComponent().getClassName());
            if (c != null) safely(c::destroy);
        }
        return changed;
    }

    /** Destroys finishing activities, delivers their results and resumes the one that comes to the top. */
    private boolean reap() {
        boolean changed = false;
        List<Runnable> results = new ArrayList<>();
        // Walking from the top down keeps the indexes of lower entries valid as entries are
        // removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.c.get();
            if (!a.isFinishing()) continue;
            // An affinity finish also finishes every activity below; those are destroyed in this
            // same pass because the loop reaches them next.
            if (a == AffinityShadow.affinity) for (int j = 0; j < i; j++) stack.get(j).c.get().finish();
            // A resumed activity is paused and stopped first; a covered one is already stopped and
            // is only destroyed.
            safely(() -> (e.resumed ? e.c.pause().stop() : e.c).destroy());
            stack.remove(i);
            changed = true;
            int code = shadowOf(a).getResultCode();
            Intent data = shadowOf(a).getResultIntent();
            // Results are held back and delivered after the new top restarts and before it
            // resumes, and only to a caller still alive.
            if (e.requestCode >= 0 && e.caller != null && !e.caller.isFinishing() && !e.caller.isDestroyed()) results.add(() -> shadowOf(e.caller).receiveResult(e.intent, code, data));
        }
        Entry t = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Only an activity that was covered earlier is brought back; one already resumed stays as
        // it is.
        boolean resume = t != null && !t.resumed && !t.c.get().isFinishing();
        if (resume) safely(t.c::restart);
        results.forEach(this::safely);
        if (resume) safely(t.c::resume);
        if (resume) t.resumed = true;
        return changed;
    }

    /**
     * Turns the screen when the top activity asks for landscape or portrait, and makes the activity
     * again in the new configuration, as a phone does for an activity without configChanges.
     */
    private boolean turn() {
        if (top() == null) return false;
        int asked = top().getRequestedOrientation(), now = app.getResources().getConfiguration().orientation;
        // The first list holds the landscape-family requests and the second the portrait-family
        // ones; any other request keeps the current orientation.
        int want = Arrays.asList(0, 6, 8, 11).contains(asked) ? Configuration.ORIENTATION_LANDSCAPE // ActivityInfo.SCREEN_ORIENTATION_*
                : Arrays.asList(1, 7, 9, 12).contains(asked) ? Configuration.ORIENTATION_PORTRAIT : now;
        if (want == now) return false;
        // Changing the qualifier changes the app's configuration, and configurationChange then
        // remakes the top activity in it.
        RuntimeEnvironment.setQualifiers(want == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1).c;
        safely(c::configurationChange);
        // If the remade activity's window is not attached, visible() attaches it so it can be
        // shown and searched.
        if (!top().getWindow().getDecorView().isAttachedToWindow()) safely(c::visible); // the new one is shown too
        return true;
    }

    /** Creates and shows the activity an intent names on top of the stack, as the system would. */
    private void launch(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        Class<? extends Activity> cls;
        try {
            // A class that is not an activity of the app leaves the stack untouched and only
            // prints the intent.
            cls = ReflectionHelpers.loadClass(getClass().getClassLoader(), cn.getClassName()).asSubclass(Activity.class);
        } catch (RuntimeException e) {
            System.out.println("(no screen of the app; the phone would open it elsewhere: " + intent + ")");
            return;
        }
        int f = intent.getFlags();
        // NEW_TASK with CLEAR_TASK finishes every activity; reap() at the end removes them.
        if ((f & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.c.get().finish();
        } else if ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // CLEAR_TOP finishes the nearest activity of the same class and everything above it;
            // with none found, i is -1 and nothing finishes. A new instance is always made.
            int i = stack.size() - 1;
            while (i >= 0 && stack.get(i).c.get().getClass() != cls) i--;
            for (int j = i; i >= 0 && j < stack.size(); j++) stack.get(j).c.get().finish();
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The activity below is paused before the new one is created and stopped after, as on a
        // phone.
        boolean pause = below != null && below.resumed;
        if (pause) below.c.pause();
        Entry e = new Entry();
        try {
            e.c = Robolectric.buildActivity(cls, intent).setup();
        } catch (RuntimeException x) {
            // If creation throws, the one below is resumed again and the error goes on to the
            // caller.
            if (pause) below.c.resume();
            throw x;
        }
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = below == null ? null : below.c.get();
        stack.add(e);
        if (pause) below.c.stop();
        if (pause) below.resumed = false;
        // Reaping at once removes an activity that finished during its own creation, such as a
        // screen that only routes onward.
        reap();
    }

    /**
     * Reports an app error and lets the session go on.
     */
    private void safely(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            error(t);
        }
    }

    /** The app's own exception, printed with where in the app it arose. */
    private static void error(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        // The root cause is reported; the cause == self check stops a loop on a self-referencing
        // cause.
        StackTraceElement at = null;
        for (StackTraceElement e : t.getStackTrace())
            if (at == null && e.getClassName().startsWith(PKG) && !e.getClassName().startsWith(StartDriver.class.getName())) at = e;
        System.out.println("app error: " + t + (at == null ? "" : " at " + at));
    }

    // ---------------------------------------------------------------- what the screen shows

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The top activity's showing dialog, if any. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest dialogs are checked first; only a showing dialog of the top activity counts, so
        // dialogs of covered screens are ignored.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && activityOf(shown.get(i).getContext()) == top()) return shown.get(i);
        return null;
    }

    /** The top activity's showing popup window (popup menus and drop-downs too), if any. */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        // Only Robolectric's latest popup is considered, and only while it shows and belongs to
        // the top activity.
        return p != null && p.isShowing() && p.getContentView() != null && activityOf(p.getContentView().getContext()) == top() ? p : null;
    }

    /** The windows that a tap searches, topmost first. Robolectric attaches no popup: it's laid out here. */
    private List<View> roots() {
        // The list is empty with no screen open, and the activity window is always last when there
        // is one.
        List<View> roots = new ArrayList<>();
        if (top() == null) return roots;
        View base = top().getWindow().getDecorView();
        if (popup() != null) {
            View r = popup().getContentView();
            while (r.getParent() instanceof View) r = (View) r.getParent();
            r.measure(spec(popup().getWidth(), base.getWidth()), spec(popup().getHeight(), base.getHeight()));
            r.layout(0, 0, r.getMeasuredWidth(), r.getMeasuredHeight());
            roots.add(r);
        }
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(base);
        return roots;
    }

    private static int spec(int size, int max) {
        if (size > 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        // A positive size is exact; MATCH_PARENT fills max exactly, and other sizes such as
        // WRAP_CONTENT may use up to max: width -2 in a 1080 px window gives AT_MOST 1080.
        return View.MeasureSpec.makeMeasureSpec(max, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        // roots() is called for its side effect of laying out a showing popup.
        roots();
    }

    private static String name(Activity a) {
        // Strips the package prefix, leaving the subpackage and class, such as Login.Login.
        return a.getClass().getName().replace(PKG + ".", "");
    }

    private void show() {
        StringBuilder out = new StringBuilder("== ").append(top() == null ? "(no screen: the app is closed)" : name(top()));
        if (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) out.append(" (landscape)");
        // The activities under the top are named from the nearest down to the bottom.
        for (int i = stack.size() - 2; i >= 0; i--) out.append(i == stack.size() - 2 ? "   (below: " : ", ").append(name(stack.get(i).c.get())).append(i == 0 ? ")" : "");
        out.append('\n');
        List<View> roots = roots();
        for (View root : roots) {
            // Each window above the activity is labelled dialog or popup; the activity gets "under
            // it" only when something covers it.
            if (root != roots.get(roots.size() - 1)) out.append(dialog() != null && root == dialog().getWindow().getDecorView() ? "-- dialog\n" : "-- popup\n");
            else if (roots.size() > 1) out.append("-- under it\n");
            dump(root, root, out);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (!notified.contains(n) && notified.add(n)) out.append("Notification ").append(notified.size()).append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" - ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        // Only toasts shown since the last print are listed.
        for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++)
            out.append("Toast: ").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).append('\n');
        System.out.print(out);
        System.out.flush();
    }

    /** Seen by a person: visible, and not pushed out of the window sideways (a closed drawer, another page). */
    private static boolean seen(View v, View root) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Zero widths count as seen; otherwise the view must overlap the window sideways, so a
        // closed drawer at x = -800 with width 800 ends at 0 and is hidden.
        return v.getVisibility() == View.VISIBLE
                && (v.getWidth() == 0 || root.getWidth() == 0 || (at[0] + v.getWidth() > 0 && at[0] < root.getWidth()) || inScroller(v));
    }

    /** A person scrolls a horizontal scroller to what lies beyond its edge (a pager's pages stay hidden). */
    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent())
            if (p instanceof HorizontalScrollView) return true;
        return false;
    }

    /** One line a view; a list as its rows, each with its position and the texts inside it. */
    private void dump(View v, View root, StringBuilder out) {
        // A hidden view hides its whole subtree.
        if (!seen(v, root)) return;
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager) {
            ViewGroup g = (ViewGroup) v;
            // The count is the adapter's full count, while the lines below list only the rows laid
            // out and seen.
            out.append("  ").append(idName(v) == null ? "" : "#" + idName(v) + " ").append(kind(v)).append(" (").append(count(g)).append(" rows)\n");
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!seen(g.getChildAt(i), root)) continue;
                out.append("    [").append(position(g, g.getChildAt(i))).append("]");
                // Each row prints its position and the short form of every described view inside
                // it; the list's rows are not dumped further.
                for (View x : all(g.getChildAt(i), root, x -> describe(x, false) != null)) out.append(' ').append(describe(x, false));
                out.append('\n');
            }
            return;
        }
        // kind is true outside lists, so the class name is added there.
        if (describe(v, true) != null) out.append("  ").append(describe(v, true)).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), root, out);
    }

    /** A text, a web page, a check box, or a tappable view with an id; null for plain containers. */
    private String describe(View v, boolean kind) {
        String id = idName(v), text = null;
        if (v instanceof WebView) {
            text = "url " + ((WebView) v).getUrl();
        } else if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString().replace('\n', ' ').trim();
            CharSequence hint = ((TextView) v).getHint();
            // An empty text view without an id says nothing and is skipped.
            if (s.isEmpty() && id == null) return null;
            // Texts over 200 characters are cut with "...", and an empty field shows its hint.
            text = '"' + (s.length() > 200 ? s.substring(0, 200) + "..." : s) + '"' + (s.isEmpty() && hint != null ? " (hint \"" + hint + "\")" : "");
            if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
        } else if (v instanceof SeekBar) {
            text = ((SeekBar) v).getProgress() + " of " + ((SeekBar) v).getMax();
        } else if (id == null || !(v.isClickable() || v.hasOnClickListeners())) {
            return null;
        }
        String s = (id == null ? "" : "#" + id) + (kind ? (id == null ? "" : " ") + kind(v) : "");
        // A disabled view is marked so that a failing tap can be understood.
        return s + (text == null ? "" : (s.isEmpty() ? "" : " ") + text) + (v.isEnabled() ? "" : " (disabled)");
    }

    private static String kind(View v) {
        // The lookahead keeps at least one character, so "AppCompatButton" becomes "Button" but a
        // class named just "Material" is kept.
        return v.getClass().getSimpleName().replaceFirst("^(AppCompat|Material)(?=.)", "");
    }

    private String idName(View v) {
        // Resource ids carry a package in their top byte, so ids with a zero top byte are not from
        // resources.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null; // none, or made by code
        try {
            return app.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int count(ViewGroup g) {
        if (g instanceof RecyclerView) return ((RecyclerView) g).getAdapter() == null ? 0 : ((RecyclerView) g).getAdapter().getItemCount();
        if (g instanceof AdapterView) return ((AdapterView<?>) g).getCount();
        // Anything that is neither a RecyclerView nor an AdapterView is a ViewPager here, as
        // dump() only calls this for those three.
        return ((ViewPager) g).getAdapter() == null ? 0 : ((ViewPager) g).getAdapter().getCount();
    }

    private static int position(ViewGroup g, View child) {
        if (g instanceof RecyclerView) return ((RecyclerView) g).getChildAdapterPosition(child);
        if (g instanceof AdapterView) return ((AdapterView<?>) g).getPositionForView(child);
        // A pager page's position is read from its layout params' field by reflection.
        return ReflectionHelpers.getField(child.getLayoutParams(), "position"); // ViewPager's own field
    }

    // ---------------------------------------------------------------- finding views, reading values

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", PKG);
        // Ids of the app come first, then the platform's own ids.
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new Mistake("unknown id " + name);
        return id;
    }

    /** A shown view with this id: in a popup or dialog first, then in the activity's window. */
    private View byId(String name) {
        int id = id(name);
        // Roots are searched topmost first, so a dialog's view wins over the same id under it.
        for (View root : roots()) {
            List<View> found = all(root, root, x -> x.getId() == id);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new Mistake("no #" + name + " shows on this screen");
    }

    /** A shown view with this text, preferring one that a tap reaches. */
    private View byText(String text) {
        View first = null;
        for (View root : roots())
            for (View v : all(root, root, x -> x instanceof TextView && ((TextView) x).getText().toString().trim().equalsIgnoreCase(text))) {
                if (target(v) != null) return v;
                if (first == null) first = v;
            }
        if (first == null) throw new Mistake("no view shows \"" + text + "\"");
        return first;
    }

    /** The shown views under v that match, in drawing order. */
    private static List<View> all(View v, View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Hidden subtrees are skipped, so only views a person could see are found, in pre-order.
        if (!seen(v, root)) return found;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), root, match));
        return found;
    }

    private static List<String> words(String s) {
        List<String> w = new ArrayList<>();
        // A word is a run of quoted pieces and non-space characters, with quotes then removed: a
        // "b c"d gives a and b cd.
        for (Matcher m = Pattern.compile("(?:\"[^\"]*\"|[^\\s\"])+").matcher(s); m.find(); ) w.add(m.group().replace("\"", ""));
        return w;
    }

    private static String unquote(String s) {
        // Quotes are stripped only when the text both starts and ends with one.
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** key:int=5 key:str=x key:bool=true key:long=7 key:float=1.5 (no type: str). */
    private static Bundle values(List<String> kvs) {
        Bundle b = new Bundle();
        for (String kv : kvs) {
            // For example, n:int=5 puts int 5 under n and name=x puts the string x; a word without
            // "=" raises the index error reported as something missing.
            String[] k = kv.split("=", 2)[0].split(":", 2);
            String v = kv.split("=", 2)[1];
            switch (k.length > 1 ? k[1] : "str") {
                case "int": b.putInt(k[0], Integer.parseInt(v)); break;
                case "long": b.putLong(k[0], Long.parseLong(v)); break;
                case "float": b.putFloat(k[0], Float.parseFloat(v)); break;
                case "bool": b.putBoolean(k[0], Boolean.parseBoolean(v)); break;
                case "str": b.putString(k[0], v); break;
                default: throw new Mistake("unknown type " + k[1] + " (int, str, bool, long, float)");
            }
        }
        return b;
    }
}
