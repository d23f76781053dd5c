/*
 * Tests play a whole game through the CatchEggs helpers: open the menu, pick a mode and level,
 * then drag the nest and run the clock until an egg or a bomb is counted. Score, lives, speeds and
 * the saved level are read or set directly on play_activity, the Main2Activity statics and the
 * "level" preferences. This lets a test jump straight to a case such as the 64th egg. Each outcome
 * is checked by which fragment the activity shows, since shown() fails with a cast error when
 * another screen fills the container.
 */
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
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void birdsDropEggsThatTheNestCatches() throws Exception {
        play_activity game = CatchEggs.mission(CatchEggs.menu(), 1);
        // The nest follows a drag to x = 40, and after(20) gives the frames for that move to land,
        // so the position must match exactly.
        drag(game.nest, 40);
        after(20);
        assertEquals(40f, game.nest.getX(), 0f);
        catchEgg(game);
        assertTrue(game.score > 0);
        // The progress image is looked up by name through reflection: a score of 3 must show
        // R.mipmap.line3, and getField throws if no image exists for the score.
        assertEquals(R.mipmap.class.getField("line" + game.score).getInt(null), imageOf(game.line));
    }

    @Test
    public void eachCatchInEndlessSpeedsTheGameUpToItsFastest() {
        play_activity game = CatchEggs.endless(CatchEggs.menu());
        catchEgg(game);
        // Each catch takes 5 ms off the egg timing, starting from 1500. One catch gives 1495 and a
        // gap of 5. The bird timing, starting from 3700, must drop by the same amount. A check can
        // count more than one egg, hence at least 5.
        int faster = 1500 - Main2Activity.egmovetiming;
        assertTrue(faster >= 5 && faster % 5 == 0);
        assertEquals(faster, 3700 - Main2Activity.birdmovetiming);
        // The timings are set to what the asserts below treat as the fastest values. One more
        // catch must leave them unchanged, which proves the speed-up stops there.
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
        // catchBomb adds back any eggs counted in the same step, so taken is what the blast alone
        // removed from 30.
        int taken = catchBomb(game) - game.score;
        assertTrue(taken >= 10 && taken <= 19);
        after(1000);
        // After a second the third life icon has faded out while the second is still shown, so
        // lives go from the highest index down.
        assertEquals(0f, game.life[2].getAlpha(), 0f);
        assertEquals(1f, game.life[1].getAlpha(), 0f);
        game.score = 5;
        int before = catchBomb(game);
        // A score of 5 is below the smallest blast seen above (10). The drop must be at least 5,
        // yet the score must not go below zero.
        assertTrue(game.score >= 0 && game.score <= before - 5);
        after(1000);
        assertEquals(0f, game.life[1].getAlpha(), 0f);
    }

    @Test
    public void theThirdLifeLostEndsAMission() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        // Three bombs from a fresh mission use up all three lives.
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
        // Winning level 1 saves 2 as the highest open level.
        assertEquals(2, activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("currentlevel", 0));
        tap(shown(activity, levelcompleted.class).nextlev);
        // Level 2, just opened, can now be tapped and starts a game as level 2.
        tap(shown(activity, levelselection.class).levels[1]);
        shown(activity, play_activity.class);
        assertEquals(2, levelselection.currentlevel);
    }

    @Test
    public void winningAnEarlierLevelKeepsTheProgressSaved() {
        Main2Activity activity = CatchEggs.menu();
        // commit() writes synchronously, so saved progress of 5 is in place before the level
        // screen reads it. Winning level 2 must not lower it to 3.
        activity.getSharedPreferences("level", Context.MODE_PRIVATE).edit().putInt("currentlevel", 5).commit();
        play_activity game = CatchEggs.mission(activity, 2);
        win(game);
        shown(activity, levelcompleted.class);
        assertEquals(5, activity.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("currentlevel", 0));
    }

    // Two eggs counted in the same check, the 64th and one more.
    @Test
    public void theSixtyFourthEggOpensLevelcompletedOnce() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        final int[] opened = {0};
        // The callback counts every levelcompleted view created. The false registration covers
        // only top-level fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                opened[0] += f instanceof levelcompleted ? 1 : 0;
            }
        }, false);
        // Two caught flags set together with 63 points make a single check take the score past 64.
        game.score = 63;
        game.caught[0][1] = true;
        game.caught[1][1] = true;
        after(100);
        shown(activity, levelcompleted.class);
        assertEquals(1, opened[0]);
    }

    // The game stops with its screen: its birds flap no more and an egg it held is not counted.
    @Test
    public void aResultScreenStopsTheGameBehindIt() {
        Main2Activity activity = CatchEggs.menu();
        play_activity game = CatchEggs.mission(activity, 1);
        lose(game);
        levelfailed failed = shown(activity, levelfailed.class);
        // The bird's current frame is taken so that a later flap would show up as a different
        // image.
        int bird = imageOf(game.imageView[0][0]);
        game.score = 63;
        game.caught[0][1] = true;
        after(1000);
        assertEquals(bird, imageOf(game.imageView[0][0]));
        // An egg flagged as caught after the loss must not be counted while the result screen is
        // up.
        assertEquals(63, game.score);
        tap(failed.replay);
        shown(activity, play_activity.class);
    }

    // Home in the middle of a game: it plays on while the app is away, and shows its end on return.
    @Test
    public void aGameThatEndsWhileTheAppIsAwayShowsItsEndOnReturn() {
        ActivityController<Main2Activity> app = CatchEggs.start();
        after(5000);
        play_activity game = CatchEggs.mission(app.get(), 1);
        // pause, stop and saveInstanceState follow the app going to Home. The loss then happens
        // while the activity is stopped.
        app.pause().stop().saveInstanceState(new Bundle());
        lose(game);
        app.restart().resume();
        after(100);
        shown(app.get(), levelfailed.class);
    }
}
