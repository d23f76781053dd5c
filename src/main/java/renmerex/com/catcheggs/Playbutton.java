/*
 * Main menu screen: it makes the back key exit, sets up the music with an on/off toggle, and
 * offers play, share and more buttons. Each of those three buttons swaps to its pressed image,
 * waits 300 ms, restores the image and then calls movetonext with its option. The music toggle
 * flips the shared audiobol, and setingimage applies it to the icon and the player.
 */
package renmerex.com.catcheggs;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Playbutton extends Fragment {

    ImageView play;
    ImageView audio;
    ImageView share;
    ImageView more;
    public Playbutton() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playbutton, container, false);
        // Back from this screen exits the app.
        Main2Activity.back = 0;
        if (Main2Activity.mediaPlayer != null) {
            Main2Activity.mediaPlayer.release();
        }
        // A player must exist before setingimage below, which either releases or stops it.
        Main2Activity.mediaPlayer = MediaPlayer.create(getActivity(), R.raw.audio);

        audio = (ImageView) view.findViewById(R.id.audio);
        setingimage(Main2Activity.audiobol);
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning it off stops the player; turning it on builds a fresh player and
                // restarts the loop.
                Main2Activity.audiobol=!Main2Activity.audiobol;
                setingimage(Main2Activity.audiobol);
            }
        });
        play = (ImageView) view.findViewById(R.id.playbuton);
        share = (ImageView) view.findViewById(R.id.share);
        more = (ImageView)view.findViewById(R.id.more);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setImageResource(R.mipmap.playbuttonclicked);
                final Handler handler = new Handler();
                // The delay lets the pressed image show before the screen changes; of the three
                // buttons, only this path tries the interstitial.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main2Activity.displayInterstitial();
                        play.setImageResource(R.mipmap.playbutton);
                        movetonext(1);
                    }
                }, 300);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more.setImageResource(R.mipmap.morebuttonclicked);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        more.setImageResource(R.mipmap.morebutton);
                        movetonext(3);
                    }
                }, 300);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.setImageResource(R.mipmap.sharebuttonclicked);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share.setImageResource(R.mipmap.sharebutton);
                        movetonext(2);
                    }
                }, 300);
            }
        });
        return view;
    }




    void setingimage(boolean on){
        if(on) {
            audio.setImageResource(R.mipmap.musicon);
            // A fresh player is built because a stopped one cannot be started again without
            // preparing it; this also means a player must already exist here.
            Main2Activity.mediaPlayer.release();
            Main2Activity.mediaPlayer = MediaPlayer.create(getActivity(), R.raw.audio);
            Main2Activity.audio();
        }else{
            audio.setImageResource(R.mipmap.musicoff);
            // Any replay already queued by audio stays queued, but it finds audiobol false and
            // returns without starting the player.
            Main2Activity.mediaPlayer.stop();
            Main2Activity.audiobol = false;
        }
    }

    // 1 = game mode selection, 2 = share, 3 = more apps
     void movetonext(int option){
         // Any option other than 1, 2 or 3 does nothing.
         if (option==1){
             FragmentTransaction ft = getFragmentManager().beginTransaction();
             ft.replace(R.id.fragment, new missionorendless(), "NewFragmentTag");
             ft.commit();
         }else if(option==2){

             // Opens the system chooser with a plain-text message carrying the store listing
             // address and a subject line.
             Intent sendIntent = new Intent();
             sendIntent.setAction(Intent.ACTION_SEND);
             sendIntent.setType("text/plain");
             String text ="https://play.google.com/store/apps/details?id=renmerex.com.catcheggs";
             sendIntent.putExtra(Intent.EXTRA_TEXT, text);
             sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site...");
             startActivity(Intent.createChooser(sendIntent, "Share"));
         }else if(option==3){
             // Opens the developer page in whatever app handles viewing that address.
             String urlinmore = "https://play.google.com/store/apps/dev?id=0000000000000000000";
             Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlinmore));
             startActivity(i);
         }
    }}
