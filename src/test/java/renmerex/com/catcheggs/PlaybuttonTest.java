/*
 * Tests cover the menu screen: the music toggle and its replay every 22.5 s, a single player after
 * the menu is built again, the pressed play image, and the intents that share and more start.
 */
package renmerex.com.catcheggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renmerex.com.catcheggs.CatchEggs.after;
import static renmerex.com.catcheggs.CatchEggs.imageOf;
import static renmerex.com.catcheggs.CatchEggs.shown;
import static renmerex.com.catcheggs.CatchEggs.tap;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaybuttonTest {

    @Test
    public void theMusicPlaysEvery22AndAHalfSecondsWhileTheButtonHasItOn() {
        Playbutton menu = shown(CatchEggs.menu(), Playbutton.class);
        assertTrue(Main2Activity.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.musicon, imageOf(menu.audio));
        after(2000);
        // The track from the empty MediaInfo set in start() has ended by 2 s. It starts again
        // 22,500 ms after it first played.
        assertFalse(Main2Activity.mediaPlayer.isPlaying());
        after(20_500);
        assertTrue(Main2Activity.mediaPlayer.isPlaying());
        tap(menu.audio);
        assertEquals(R.mipmap.musicoff, imageOf(menu.audio));
        // Turning the music off stops it at once, and no replay comes in the next 22.5 s.
        assertFalse(Main2Activity.mediaPlayer.isPlaying());
        after(22_500);
        assertFalse(Main2Activity.mediaPlayer.isPlaying());
        tap(menu.audio);
        assertEquals(R.mipmap.musicon, imageOf(menu.audio));
        assertTrue(Main2Activity.mediaPlayer.isPlaying());
    }

    @Test
    public void theMenuShownAgainKeepsTheMusicAsTheButtonLeftIt() {
        Main2Activity activity = CatchEggs.menu();
        // Music is turned off before the menu is left and rebuilt through Back.
        tap(shown(activity, Playbutton.class).audio);
        CatchEggs.modeChoice(activity);
        activity.onBackPressed();
        after(100);
        Playbutton menu = shown(activity, Playbutton.class);
        // The rebuilt menu reads the off state, so it shows musicoff and stays silent.
        assertEquals(R.mipmap.musicoff, imageOf(menu.audio));
        assertFalse(Main2Activity.mediaPlayer.isPlaying());
        tap(menu.audio);
        assertEquals(R.mipmap.musicon, imageOf(menu.audio));
        assertTrue(Main2Activity.mediaPlayer.isPlaying());
    }

    // The old menu's player is let go, and so are its replays.
    @Test
    public void theMenuShownAgainPlaysTheMusicOnce() {
        Main2Activity activity = CatchEggs.menu();
        MediaPlayer first = Main2Activity.mediaPlayer;
        after(10_000);
        CatchEggs.modeChoice(activity);
        activity.onBackPressed();
        after(100);
        // Rebuilding the menu releases the first player, leaving its shadow in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(Main2Activity.mediaPlayer.isPlaying());
        // By now the first menu's 22.5 s cycle has passed, so a replay it still had scheduled
        // would show the music playing.
        after(12_500);
        assertFalse(Main2Activity.mediaPlayer.isPlaying());
    }

    @Test
    public void playShowsItsPressThenTheModeChoice() {
        Main2Activity activity = CatchEggs.menu();
        Playbutton menu = shown(activity, Playbutton.class);
        tap(menu.play);
        // The pressed image shows right after the tap. With tap's 100 ms plus 200 more, the mode
        // choice is in place.
        assertEquals(R.mipmap.playbuttonclicked, imageOf(menu.play));
        after(200);
        shown(activity, missionorendless.class);
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Main2Activity activity = CatchEggs.menu();
        tap(shown(activity, Playbutton.class).share);
        after(200);
        // Robolectric records started intents, and the chooser carries the send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the store link with this app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=renmerex.com.catcheggs",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        Main2Activity activity = CatchEggs.menu();
        tap(shown(activity, Playbutton.class).more);
        after(200);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The more button opens this fixed developer page as an ACTION_VIEW intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"), view.getData());
    }
}
