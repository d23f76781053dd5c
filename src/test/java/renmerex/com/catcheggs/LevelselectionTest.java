/*
 * Tests cover the mode choice and level selection screens. They check the endless flag and
 * starting speeds that each mode sets, the lock images drawn from the saved "currentlevel"
 * preference, and the speeds a chosen level starts with.
 */
package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renmerex.com.catcheggs.CatchEggs.imageOf;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelselectionTest {

    @Test
    public void missionOpensTheLevelsAndEndlessStartsAtItsOwnSpeed() {
        Main2Activity activity = CatchEggs.menu();
        CatchEggs.endless(activity);
        assertTrue(Main2Activity.endless);
        assertEquals(1500, Main2Activity.egmovetiming);
        assertEquals(3700, Main2Activity.birdmovetiming);
        // Back from an endless game returns to the mode choice. Picking mission there must clear
        // the endless flag that the earlier game set.
        activity.onBackPressed();
        CatchEggs.after(100);
        tap(shown(activity, missionorendless.class).mission);
        shown(activity, levelselection.class);
        assertFalse(Main2Activity.endless);
    }

    @Test
    public void withNoProgressSavedOnlyTheFirstLevelIsOpen() {
        Main2Activity activity = CatchEggs.menu();
        tap(CatchEggs.modeChoice(activity).mission);
        levelselection levels = shown(activity, levelselection.class);
        // With nothing saved, only the first of the 25 levels shows the open image.
        assertEquals(R.mipmap.level, imageOf(levels.levels[0]));
        for (int level = 1; level < 25; level++) {
            assertEquals(R.mipmap.lockedlevel, imageOf(levels.levels[level]));
        }
        // A tap on a locked level leaves the selection screen in place.
        tap(levels.levels[1]);
        shown(activity, levelselection.class);
    }

    @Test
    public void savedProgressOpensEachLevelUpToItWithItsOwnSpeed() {
        Main2Activity activity = CatchEggs.menu();
        // Saving 3 opens levels 1 to 3, so index 2 is open and index 3 is locked.
        activity.getSharedPreferences("level", Context.MODE_PRIVATE).edit().putInt("currentlevel", 3).commit();
        tap(CatchEggs.modeChoice(activity).mission);
        levelselection levels = shown(activity, levelselection.class);
        assertEquals(R.mipmap.level, imageOf(levels.levels[2]));
        assertEquals(R.mipmap.lockedlevel, imageOf(levels.levels[3]));
        tap(levels.levels[2]);
        shown(activity, play_activity.class);
        assertEquals(3, levelselection.currentlevel);
        // Level 3 starts at 1400 and 3500, slower than the endless start of 1500 and 3700.
        assertEquals(1400, Main2Activity.egmovetiming);
        assertEquals(3500, Main2Activity.birdmovetiming);
    }
}
