/*
 * Hosts the game as one full-screen activity whose fragment container swaps between screens, and
 * holds static state that those screens share. Startup loads the banner and interstitial ads,
 * records the screen size in pixels and shows the splash screen. Each fragment sets back when it
 * appears, and the back key reads it to exit or to return to a menu. Music plays through a shared
 * player that audio restarts on a timer while audiobol stays true.
 */
package renmerex.com.catcheggs;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import tyrantgit.explosionfield.ExplosionField;

public class Main2Activity extends AppCompatActivity {
    /**
     * Static so fragments can call showbanner without a reference to the activity; it is set in
     * onCreate, so showbanner must not run before that.
     */
    static AdView adView;
    static  double birdplace;
    static int birdmovetiming=0;
    static int egmovetiming=0;
    static int levellimit=0;
    static boolean endless=false;
    static int height;
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    static int width;
    /**
     * The screen the back key leads to: 0 exits, 1 opens Playbutton and 2 opens missionorendless;
     * any other value makes the key do nothing.
     */
    static int back = 0;
    private static InterstitialAd minterstitialAd;
    static boolean audiobol = true;
    static MediaPlayer mediaPlayer;
    static ExplosionField explosionField;
    /**
     * Bound to the main looper so the replay callback runs on the UI thread; every call to audio
     * shares this one handler.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        explosionField = ExplosionField.attach2Window(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView = (AdView) findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
        // The interstitial reuses the banner's request and is loaded here, while
        // displayInterstitial only shows it.
        minterstitialAd = new InterstitialAd(this);
        minterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        minterstitialAd.loadAd(adRequest);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels;
        width  = metrics.widthPixels;
        // Starts at the full screen height in pixels.
        birdplace=height;

        Fragment fragment = new splash();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager1;
        FragmentTransaction ft;
        fragmentManager1 = getSupportFragmentManager();
        ft = fragmentManager1.beginTransaction();
        // Exiting releases the player and clears audiobol, so a replay already queued by audio
        // finds the flag false and does not touch the released player.
        if(back==0){
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                audiobol = false;
                displayInterstitial();
                finish();
        }
        else if(back==1) {
            ft.replace(R.id.fragment,new Playbutton(),"NewFragmentTag");
            ft.commit();
            showbanner();
        }
        else if(back==2) {
            ft.replace(R.id.fragment,new missionorendless(),"NewFragmentTag");
            ft.commit();
            showbanner();
        }
    }

    public static void showbanner(){
     adView.resume();
     adView.setVisibility(View.VISIBLE);
    }

    // Restarts the music and schedules itself again while audio is enabled, in place of any
    // replay already scheduled
    static void audio(){
        if(audiobol) {
            mediaPlayer.start();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio();
                }
            }, 22500);
        }
    }
    public static void displayInterstitial() {
        // If the ad has not finished loading, the call does nothing.
        if (minterstitialAd.isLoaded()) {
            minterstitialAd.show();
        }

    }

}
