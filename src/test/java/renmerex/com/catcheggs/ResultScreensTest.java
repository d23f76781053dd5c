/*
 * Tests check each button on the three result screens. Each screen is reached through the win or
 * lose helpers, and each test follows both the replay path and the menu path.
 */
package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static renmerex.com.catcheggs.CatchEggs.lose;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;
import static renmerex.com.catcheggs.CatchEggs.win;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    @Test
    public void levelcompletedReplaysTheLevelOrGoesToTheMenu() {
        Main2Activity activity = CatchEggs.menu();
        win(CatchEggs.mission(activity, 1));
        // A replay from levelcompleted starts a game that can be won again.
        tap(shown(activity, levelcompleted.class).replay);
        win(shown(activity, play_activity.class));
        tap(shown(activity, levelcompleted.class).movetomenu);
        shown(activity, Playbutton.class);
    }

    @Test
    public void levelfailedGoesToAReplayOrTheMenu() {
        Main2Activity activity = CatchEggs.menu();
        lose(CatchEggs.mission(activity, 1));
        // A replay from levelfailed gives a game that can be lost again.
        tap(shown(activity, levelfailed.class).replay);
        lose(shown(activity, play_activity.class));
        tap(shown(activity, levelfailed.class).movetomenu);
        shown(activity, Playbutton.class);
    }

    @Test
    public void endlessfinishReplaysFromTheStartingSpeedOrGoesToTheMenu() {
        Main2Activity activity = CatchEggs.menu();
        lose(CatchEggs.endless(activity));
        // The timings are set to sped-up values by hand, so the replay must be what puts them
        // back.
        Main2Activity.egmovetiming = 900;
        Main2Activity.birdmovetiming = 2500;
        tap(shown(activity, endlessfinish.class).replay);
        // Replay restarts endless at its starting timings of 1500 and 3700.
        assertEquals(1500, Main2Activity.egmovetiming);
        assertEquals(3700, Main2Activity.birdmovetiming);
        lose(shown(activity, play_activity.class));
        tap(shown(activity, endlessfinish.class).movetomenu);
        shown(activity, Playbutton.class);
    }
}
