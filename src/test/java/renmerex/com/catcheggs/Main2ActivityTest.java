/*
 * Tests cover the activity that hosts every screen. They check the launcher intent, the
 * full-screen flag, the height static and the 5000 ms splash. They also check what Back does on
 * each screen, and that leaving from the menu stops the music.
 */
package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renmerex.com.catcheggs.CatchEggs.after;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;

import android.os.Bundle;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void startShowsTheSplashFullScreenThenTheMenu() {
        Main2Activity activity = CatchEggs.launch();
        assertEquals(Main2Activity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The activity records the display height in pixels in a static field.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, Main2Activity.height);
        shown(activity, splash.class);
        // The splash is still up at 4900 ms and gives way to the menu by 5000 ms.
        after(4900);
        shown(activity, splash.class);
        after(100);
        shown(activity, Playbutton.class);
    }

    // Home, then Back, before the five seconds are up.
    @Test
    public void leavingTheSplashEarlyGivesTheMenuOnlyToAShownSplash() {
        ActivityController<Main2Activity> app = CatchEggs.start();
        after(1000);
        app.pause().stop().saveInstanceState(new Bundle());
        // Five seconds pass while the app is stopped, yet the splash does not switch then. After
        // resume it takes another full 5000 ms.
        after(5000);
        app.restart().resume();
        after(4900);
        shown(app.get(), splash.class);
        after(100);
        shown(app.get(), Playbutton.class);
        // A second launch checks Back during the splash. The clock is then run past the five
        // seconds after destroy, so any switch still pending from that splash gets its turn to
        // run.
        app = CatchEggs.start();
        after(1000);
        app.get().onBackPressed();
        assertTrue(app.get().isFinishing());
        app.pause().stop().destroy();
        after(5000);
    }

    @Test
    public void backFromTheMenuStopsTheMusicAndClosesTheApp() {
        Main2Activity activity = CatchEggs.menu();
        activity.onBackPressed();
        // Leaving from the menu drops the shared music player.
        assertNull(Main2Activity.mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromEveryOtherScreenGoesOneStepUp() {
        Main2Activity activity = CatchEggs.menu();
        CatchEggs.mission(activity, 1);
        back(activity);
        shown(activity, missionorendless.class);
        back(activity);
        shown(activity, Playbutton.class);
        tap(CatchEggs.modeChoice(activity).mission);
        back(activity);
        // Back from level selection gives the mode choice, where endless is then picked.
        tap(shown(activity, missionorendless.class).endless);
        CatchEggs.lose(shown(activity, play_activity.class));
        shown(activity, endlessfinish.class);
        // Back from the endless result screen goes to the mode choice, not the menu.
        back(activity);
        shown(activity, missionorendless.class);
    }

    private static void back(Main2Activity activity) {
        activity.onBackPressed();
        // The 100 ms give the back-stack transaction its frames to commit.
        after(100);
    }
}
