/*
 * Runs app screens under Robolectric against one backend server per JVM, which is reset before
 * every test and whose log shows which endpoints have answered. server() starts the server lazily
 * and publishes its host through system properties, so it has to run before app code reads them;
 * resetBackend does that first. launch, follow and close build, chain and tear down activities
 * through tracked controllers. Answers arrive on other threads, so idle, waitFor, waitForRequest
 * and settle pump the main looper until the app has handled them. closeActivities drains what is
 * still pending and then destroys the remaining screens, newest first.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: one server per test JVM on a free
 * localhost port (RequestConfig.HOST reads it from guaguagou.host, and AppConstant.WX_HOST, WeChat's
 * OAuth server, from guaguagou.wxhost), reset before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Created on first use and kept for the rest of the JVM, so every test class and test shares
     * it.
     */
    private static BackendServer server;
    /**
     * Every controller this test launched, in launch order, so closeActivities can tear them down
     * in reverse.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Synchronized so only one server is ever started, even if two callers race on the first call.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // The port comes from the guaguagou.port property and is 0 when that is unset.
                server = BackendServer.start(Integer.getInteger("guaguagou.port", 0));
            } catch (IOException e) {
                // Wrapped unchecked so callers, including lambdas and @Before methods, need no
                // throws clause.
                throw new IllegalStateException(e);
            }
            // Set only after start, because the host is known only once the server is listening.
            System.setProperty("guaguagou.host", server.host());
            System.setProperty("guaguagou.wxhost", server.host());
        }
        return server;
    }

    @Before
    public void resetBackend() {
        // Calling server() here also starts the server on the very first test.
        server().store.reset();
        server().silent = false;
        server().log.clear();
    }

    @After
    public void closeActivities() {
        // lets the answers still on their way reach the screens that asked, then runs what the
        // test left queued (such as ButterKnife's re-enabling of clicks), before closing
        waitFor("answers", () -> server().busy() == 0);
        settle();
        // Reverse order closes the newest screen first, as a back stack would; a failure on one
        // screen does not stop the others from closing.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup takes the activity through creation to a resumed, visible state; the idle call
        // then runs anything it posted.
        controller.setup();
        idle();
        return controller.get();
    }

    /** Opens the activity that `from` started last, the way the system would. */
    protected Activity follow(Activity from) {
        // Each call removes one intent from the started queue, so a second follow on the same
        // activity sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // system screens such as the permission request are not the app's
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            // Going through launch keeps the new screen tracked, so it is closed after the test.
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes an activity the way Back does once it has finished: pause, stop, destroy. */
    protected void close(Activity activity) {
        // Matches by identity; an activity that is not tracked is left alone. Returning right
        // after remove ends the loop before the list's iterator sees the change.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                controllers.remove(controller);
                idle();
                return;
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten-second deadline, polled about every 10 ms. The condition is checked after idling, so
        // work posted by an answer that has just arrived runs first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the backend has answered a request to the endpoint, and the app has handled it. */
    protected static void waitForRequest(String endpoint) {
        waitFor(endpoint, () -> {
            // Locked on the log because the server appends to it from its own threads.
            synchronized (server().log) {
                // The trailing space stops a prefix from matching: "Friend/Get" does not match a
                // line for "Friend/Getgrouplist".
                return server().log.stream().anyMatch(l -> l.startsWith(endpoint + " "));
            }
        });
        settle();
    }

    /** Runs the main looper for a while, so answers that are arriving are handled. */
    private static void settle() {
        // A fixed pass of 20 rounds of about 10 ms, roughly 200 ms, whatever arrives.
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The texts a screen shows, in view order: what a user reads on it. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped, so a tab whose badge is empty contributes only its label.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in through LoginActivity (phone and password, the seeded users' password is 123456),
     * as a user does before a job that needs a login.
     */
    protected void login(String mobile) {
        // The login screen stays open and tracked; readiness is judged only by
        // BaseApplication.loginModel becoming non-null within the waitFor limit.
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_etPhone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_etPass)).setText("123456");
        login.findViewById(R.id.login_tvlogin).performClick();
        waitFor("login", () -> BaseApplication.loginModel != null);
    }

    protected static BaseApplication app() {
        return BaseApplication.getInstance();
    }
}
