/*
 * Launches the app under Robolectric against the local server that AppTestCase provides, and
 * prints the text of each screen it reaches: the splash, then MainActivity, then each tab in turn.
 * Nothing is asserted. start() waits for each named request so that the printed text is what the
 * server's answers produced.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend stand-in on localhost (port guaguagou.port, 8848 by
 * default), then SplashActivity under Robolectric with the real Application and manifest, through
 * to MainActivity and each of its five tabs, printing what each screen shows.
 */
public class StartApp extends AppTestCase {

    static {
        // Runs once when the class loads, before the test method. A port passed as a system
        // property is kept, and only an absent one is set to 8848.
        if (System.getProperty("guaguagou.port") == null) {
            System.setProperty("guaguagou.port", "8848");
        }
    }

    @Test
    public void start() {
        System.out.println("backend stand-in: " + server().host());
        Activity splash = launch(SplashActivity.class);
        waitForRequest("Home/Splashad");
        show("SplashActivity", splash);
        // Advances the main looper's clock five seconds so that work the splash posted with a
        // delay has run before follow looks for the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = (MainActivity) follow(splash);
        waitForRequest("Home/Newhome");
        show("MainActivity: 首页", main);
        int[] tabs = {R.id.main_mall, R.id.main_message, R.id.main_cart, R.id.main_persion, R.id.main_home};
        for (int tab : tabs) {
            Button button = main.findViewById(tab);
            button.performClick();
            waitFor("tab", () -> true);
            show("MainActivity: " + button.getText(), main);
        }
    }

    private static void show(String title, Activity activity) {
        // let a few frames pass so the lists lay out their rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View content = activity.findViewById(android.R.id.content);
        System.out.println("==== " + title);
        for (String text : texts(content)) {
            System.out.println("  " + text);
        }
    }
}
