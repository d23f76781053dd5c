package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renmerex.com.catcheggs.CatchEggs.after;
import static renmerex.com.catcheggs.CatchEggs.catchBomb;
import static renmerex.com.catcheggs.CatchEggs.catchEgg;
import static renmerex.com.catcheggs.CatchEggs.drag;
import static renmerex.com.catcheggs.CatchEggs.imageOf;
import static renmerex.com.catcheggs.CatchEggs.lose;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;
import static renmerex.com.catcheggs.CatchEggs.win;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void birdsDropEggsThatTheNestCatches() throws Exception {
        play_activity game = CatchEggs.mission(CatchEggs.menu(), 1);
        drag(game.nest, 40);
        after(20);
        assertEquals(40f, game.nest.getX(), 0f);
        catchEgg(game);
        assertTrue(game.score > 0);
        assertEquals(R.mipmap.class.getField("line" + game.score).getInt(null), imageOf(game.line));
    }

    @Test
    public void eachCatchInEndlessSpeedsTheGameUpToItsFastest() {
        play_activity game = CatchEggs.endless(CatchEggs.menu());
        catchEgg(game);
        int faster = 1500 - Main2Activity.egmovetiming;
        assertTrue(faster >= 5 && faster % 5 == 0);
        assertEquals(faster, 3700 - Main2Activity.birdmovetiming);
        Main2Activity.egmovetiming = 500;
        Main2Activity.birdmovetiming = 1500;
        catchEgg(game);
        assertEquals(500, Main2Activity.egmovetiming);
        assertEquals(1500, Main2Activity.birdmovetiming);
    }

    @Test
    public void aCaughtBombExplodesAndCostsALifeAndPointsButNeverBelowZero() {
        play_activity game = CatchEggs.mission(CatchEggs.menu(), 1);
        game.score = 30;
        int taken = catchBomb(game) - game.score;
        assertTrue(taken >= 10 && taken <= 19);
        after(1000);
        assertEquals(0f, game.life[2].getAlpha(), 0f);
        assertEquals(1f, game.life[1].getAlpha(), 0f);
        game.score = 5;
        int before = catchBomb(game);
        assertTrue(game.score >= 0 && game.score <= before - 5);
        after(1000);
        assertEquals(0f, game.life[1].getAlpha(), 0f);
    }

    @Test
    public void theThirdLifeLostEndsAMission() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        catchBomb(game);
        catchBomb(game);
        catchBomb(game);
        after(100);
        shown(activity, levelfailed.class);
    }

    @Test
    public void theSixtyFourthEggWinsTheLevelAndOpensTheNext() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        win(game);
        assertEquals(2, activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("currentlevel", 0));
        tap(shown(activity, levelcompleted.class).nextlev);
        tap(shown(activity, levelselection.class).levels[1]);
        shown(activity, play_activity.class);
        assertEquals(2, levelselection.currentlevel);
    }

    @Test
    public void winningAnEarlierLevelKeepsTheProgressSaved() {
        Main2Activity activity = CatchEggs.menu();
        activity.getSharedPreferences("level", Context.MODE_PRIVATE).edit().putInt("currentlevel", 5).commit();
        play_activity game = CatchEggs.mission(activity, 2);
        win(game);
        shown(activity, levelcompleted.class);
        assertEquals(5, activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("currentlevel", 0));
    }

    // The game's loops run on behind the screen that replaces it, but its views, out of the
    // window, stand nowhere on the screen: nothing more is caught and the screen works.
    @Test
    public void aResultScreenOutlivesTheGameBehindIt() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        lose(game);
        levelfailed failed = shown(activity, levelfailed.class);
        game.score = 63;
        after(60_000);
        assertEquals(63, game.score);
        tap(failed.replay);
        shown(activity, play_activity.class);
    }
}
