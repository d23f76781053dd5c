package renmerex.com.catcheggs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts Catch Eggs from its launcher activity for the tests, plays it as a user would, and
 * moves its clock only as far as asked.
 */
final class CatchEggs {

    private CatchEggs() {
    }

    static Main2Activity launch() {
        return start().get();
    }

    // Host set-up. Robolectric's MediaPlayer needs to be told it can play the data source. Its
    // choreographer, left running, moves the clock on by itself at every frame asked for: the
    // game always has an animation running, so one idleFor() never returns. Paused, frames
    // come only as the clock is moved. The music, setting and player, is as a new process has it.
    static ActivityController<Main2Activity> start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowChoreographer.setPaused(true);
        Main2Activity.audiobol = true;
        Main2Activity.mediaPlayer = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renmerex.com.catcheggs");
        return Robolectric.buildActivity(Main2Activity.class, launcher).setup();
    }

    /**
     * The splash gives way to the menu at five seconds, so this returns on the menu.
     */
    static Main2Activity menu() {
        Main2Activity activity = launch();
        after(5000);
        return activity;
    }

    /**
     * A different fragment in the container makes cast throw ClassCastException, so the tests call
     * this on its own as a check of which screen is up. An empty container gives null and passes.
     */
    static <T extends Fragment> T shown(Main2Activity activity, Class<T> screen) {
        return screen.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    static missionorendless modeChoice(Main2Activity activity) {
        tap(shown(activity, Playbutton.class).play);
        // The play button shows its press first, and the mode choice replaces the menu only later.
        after(300);
        return shown(activity, missionorendless.class);
    }

    static play_activity mission(Main2Activity activity, int level) {
        tap(modeChoice(activity).mission);
        // Levels are counted from 1, and the buttons from 0.
        tap(shown(activity, levelselection.class).levels[level - 1]);
        return shown(activity, play_activity.class);
    }

    static play_activity endless(Main2Activity activity) {
        tap(modeChoice(activity).endless);
        return shown(activity, play_activity.class);
    }

    // A tap, and the frames for what it changes and commits.
    static void tap(View view) {
        view.performClick();
        after(100);
    }

    // Moves the clock on 10 ms at a time, so that a frame comes at each step: while a layout is
    // waiting for its frame, it holds back every message, and a longer idleFor() would jump over
    // them to its end.
    static void after(long millis) {
        // No step is longer than 10 ms, and the last one is cut to land on the end. after(25)
        // moves 10, 10, then 5.
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, end - SystemClock.uptimeMillis())));
        }
        // Runs what fell due at the end without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int imageOf(ImageView view) {
        // Gives the resource the drawable was made from, so it can be compared with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void drag(View nest, float x) {
        // The down lands at the nest's own x, so the move to x drags it from where it stands.
        nest.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, nest.getX(), 0, 0));
        nest.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
    }

    // Plays in steps of 10 ms, shorter than the game's 30 ms checks, with the nest kept under
    // the lowest falling egg, until the score goes up.
    static void catchEgg(play_activity game) {
        long end = SystemClock.uptimeMillis() + 600_000;
        // The baseline drops with the score, so after a bomb takes points, a catch still counts
        // against the lowered score. From 30, a blast to 15 leaves the loop waiting for more than
        // 15.
        for (int score = game.score; game.score <= score; score = Math.min(score, game.score)) {
            ImageView lowest = null;
            for (ImageView[] bird : game.imageView) {
                // Slot 0 of each bird is the bird, and slots 1 and 2 are its eggs.
                for (int k = 1; k < 3; k++) {
                    // Only eggs still above the nest are followed.
                    if (bird[k].getVisibility() == View.VISIBLE && bird[k].getY() < game.nest.getY()
                            && (lowest == null || bird[k].getY() > lowest.getY())) {
                        lowest = bird[k];
                    }
                }
            }
            step(game, lowest, end);
        }
    }

    // Likewise under the falling bomb, until it costs a life. Gives the score that the blast took
    // its points from: with the eggs that the same step counted, before or after it.
    static int catchBomb(play_activity game) {
        long end = SystemClock.uptimeMillis() + 600_000;
        for (int lives = game.lifeint; ; ) {
            int score = game.score;
            // The caught flags are copied before the step, so an egg that the step counted and
            // cleared can be found.
            boolean[][] pending = new boolean[4][];
            for (int i = 0; i < 4; i++) {
                pending[i] = game.caught[i].clone();
            }
            step(game, game.bomb[0].getVisibility() == View.VISIBLE ? game.bomb[0] : null, end);
            for (int i = 0; i < 4; i++) {
                for (int k = 1; k < 3; k++) {
                    if (pending[i][k] && !game.caught[i][k]) {
                        score++;
                    }
                }
            }
            if (game.lifeint != lives) {
                return score;
            }
        }
    }

    // The 64th egg of a mission, caught again if a bomb takes points first.
    static void win(play_activity game) {
        while (game.score < 64) {
            // Set back to 63 each time, so that one catch wins. A bomb that takes points leaves
            // the score below 64, and the loop goes on.
            game.score = 63;
            catchEgg(game);
        }
        after(100);
    }

    static void lose(play_activity game) {
        // With one life left, a single bomb ends the game.
        game.lifeint = 1;
        catchBomb(game);
        after(100);
    }

    private static void step(play_activity game, View under, long end) {
        if (under != null) {
            // Centres the nest under the view. An egg at x 100 and 40 wide, with a nest 80 wide,
            // gives 80.
            float x = under.getX() + (under.getWidth() - game.nest.getWidth()) / 2f;
            // Within a pixel the nest is left where it is.
            if (Math.abs(game.nest.getX() - x) > 1) {
                drag(game.nest, x);
            }
        }
        if (SystemClock.uptimeMillis() > end) {
            throw new AssertionError("nothing was caught in ten minutes of play");
        }
        after(10);
    }
}
