package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renmerex.com.catcheggs.CatchEggs.after;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void startShowsTheSplashFullScreenThenTheMenu() {
        Main2Activity activity = CatchEggs.launch();
        assertEquals(Main2Activity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, Main2Activity.height);
        shown(activity, splash.class);
        after(4900);
        shown(activity, splash.class);
        after(100);
        shown(activity, Playbutton.class);
    }

    @Test
    public void backFromTheMenuStopsTheMusicAndClosesTheApp() {
        Main2Activity activity = CatchEggs.menu();
        activity.onBackPressed();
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
        tap(shown(activity, missionorendless.class).endless);
        CatchEggs.lose(shown(activity, play_activity.class));
        shown(activity, endlessfinish.class);
        back(activity);
        shown(activity, missionorendless.class);
    }

    private static void back(Main2Activity activity) {
        activity.onBackPressed();
        after(100);
    }
}
