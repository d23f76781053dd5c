/*
 * Shows a grid of 25 level buttons and locks every button from the stored progress onward. A tap
 * on an unlocked button writes that level's speed settings into static fields of Main2Activity,
 * then replaces this fragment with a play_activity fragment. onCreateView binds the views and
 * listeners and calls settinglock last. Each listener calls setLevels, which checks the unlocked
 * array that settinglock filled and then calls fragtrasfer. The chosen level number is kept in the
 * static currentlevel so that it outlives this fragment once it is replaced.
 */
package renmerex.com.catcheggs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * A simple {@link Fragment} subclass.
 */
public class levelselection extends Fragment
{
    /**
     * Index n holds the button for level n + 1. The order of the findViewById calls below sets
     * this mapping, and setLevels relies on it.
     */
    ImageView[] levels = new ImageView[25];
    /**
     * Static so the value set in setLevels survives the replacement of this fragment. It is
     * 1-based: one more than the button index.
     */
    static int currentlevel;

    /**
     * Parallel to levels: unlocked[n] says whether button n may start a game.
     */
    Boolean[] unlocked = new Boolean[25];

    public levelselection()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        View view  = inflater.inflate(R.layout.fragment_levelselection, container, false);

        // A Boolean[] starts as all nulls, and setLevels unboxes unlocked[k]. Filling it with true
        // first avoids a NullPointerException and leaves settinglock to clear only the locked
        // tail.
        Arrays.fill(unlocked, true);

        // Each fragment writes its own value here on creation: splash 0, the mode choice 1, and
        // this grid 2.
        Main2Activity.back = 2;

        // The preferences and editor are kept in static fields of Main2Activity, so they are set
        // again each time this grid is created.
        Main2Activity.sharedPreferences = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
        Main2Activity.editor = Main2Activity.sharedPreferences.edit();

        // The stored value is the number of open levels and also the first index settinglock
        // locks. It defaults to 1 on first run, so only the first button is playable.
        Main2Activity.levellimit = Main2Activity.sharedPreferences.getInt("currentlevel", 1);
        Main2Activity.editor.commit();

        // The array index must match the level. A view bound to the wrong slot would open another
        // level's settings.
        levels[0] = (ImageView)view.findViewById(R.id.one);
        levels[1] = (ImageView)view.findViewById(R.id.two);
        levels[2] = (ImageView)view.findViewById(R.id.three);
        levels[3] = (ImageView)view.findViewById(R.id.four);
        levels[4] = (ImageView)view.findViewById(R.id.five);
        levels[5] = (ImageView)view.findViewById(R.id.six);
        levels[6] = (ImageView)view.findViewById(R.id.seven);
        levels[7] = (ImageView)view.findViewById(R.id.eight);
        levels[8] = (ImageView)view.findViewById(R.id.nine);
        levels[9] = (ImageView)view.findViewById(R.id.ten);
        levels[10] = (ImageView)view.findViewById(R.id.eleven);
        levels[11] = (ImageView)view.findViewById(R.id.twelve);
        levels[12] = (ImageView)view.findViewById(R.id.thirteen);
        levels[13] = (ImageView)view.findViewById(R.id.fourteen);
        levels[14] = (ImageView)view.findViewById(R.id.fifteen);
        levels[15] = (ImageView)view.findViewById(R.id.sixteen);
        levels[16] = (ImageView)view.findViewById(R.id.seventeen);
        levels[17] = (ImageView)view.findViewById(R.id.eighteen);
        levels[18] = (ImageView)view.findViewById(R.id.ninteen);
        levels[19] = (ImageView)view.findViewById(R.id.twenty);
        levels[20] = (ImageView)view.findViewById(R.id.twentyone);
        levels[21] = (ImageView)view.findViewById(R.id.twentytwo);
        levels[22] = (ImageView)view.findViewById(R.id.twentythree);
        levels[23] = (ImageView)view.findViewById(R.id.twentyfour);
        levels[24] = (ImageView)view.findViewById(R.id.twentyfive);

        // Every listener passes its own index to setLevels, and a tap does nothing there when that
        // level is locked.
        levels[0].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(0);
            }
        });

        levels[1].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(1);
            }
        });

        // The listeners for indices 2, 6, 8, 9, 15, 17, 19, 22, 23 and 24 also call
        // Main2Activity.displayInterstitial. That call runs whether or not the level is unlocked,
        // since the lock check lives only inside setLevels.
        levels[2].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(2);

                Main2Activity.displayInterstitial();
            }
        });

        levels[3].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(3);
            }
        });

        levels[4].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(4);
            }
        });

        levels[5].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(5);

            }
        });

        levels[6].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(6);

                Main2Activity.displayInterstitial();
            }
        });

        levels[7].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(7);
            }
        });

        levels[8].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(8);

                Main2Activity.displayInterstitial();
            }
        });

        levels[9].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(9);

                Main2Activity.displayInterstitial();
            }
        });

        levels[10].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(10);
            }
        });

        levels[11].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(11);
            }
        });

        levels[12].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(12);
            }
        });

        levels[13].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(13);
            }
        });

        levels[14].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(14);
            }
        });

        // Here and for indices 17, 19 and 22 the interstitial call comes before setLevels. For the
        // other indices that show it, it comes after.
        levels[15].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Main2Activity.displayInterstitial();

                setLevels(15);
            }
        });

        levels[16].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(16);
            }
        });

        levels[17].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Main2Activity.displayInterstitial();

                setLevels(17);
            }
        });

        levels[18].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(18);
            }
        });

        levels[19].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Main2Activity.displayInterstitial();

                setLevels(19);
            }
        });

        levels[20].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(20);
            }
        });

        levels[21].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(21);
            }
        });

        levels[22].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Main2Activity.displayInterstitial();

                setLevels(22);
            }
        });

        levels[23].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(23);

                Main2Activity.displayInterstitial();
            }
        });

        levels[24].setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLevels(24);

                Main2Activity.displayInterstitial();
            }
        });


        // Runs after all listeners are set, which still works because the listeners read unlocked
        // only when tapped. Example: levellimit 3 locks indices 3 to 24, leaving levels 1 to 3
        // open.
        settinglock(Main2Activity.levellimit);
        return view;
    }

    /**
     * Marks buttons k to 24 as locked, both by their image and in unlocked. With k of 25 or more
     * the loop body never runs and every level stays open. A negative k would index levels out of
     * range.
     */
    void settinglock(int k){
        for(int n = k; n < 25; n++){
            levels[n].setImageResource(R.mipmap.lockedlevel);
            unlocked[n] = false;
        }
    }

     /**
      * k is a button index from 0 to 24; any other value throws on unlocked[k]. For an unlocked k
      * it sets egmovetiming and birdmovetiming, sets currentlevel to k + 1 and calls fragtrasfer.
      * A locked k falls through with no change at all.
      */
     void setLevels(int k){

        if(unlocked[k]){

            if(k == 0){
                // egmovetiming drops by 50 per level from 1500 here to 750 at index 15. It then
                // holds at 700 for indices 16 to 18 and at 650 for 19 to 21 before ending at 500.
                // birdmovetiming drops by 100 per level to 2300 at index 14, then mostly by 50,
                // reaching 1750 at index 24. Example: k = 9 gives 1050 and 2800 with currentlevel
                // 10.
                Main2Activity.egmovetiming = 1500;
                Main2Activity.birdmovetiming = 3700;
                currentlevel = 1;
                fragtrasfer();

            }else if(k == 1) {

                Main2Activity.egmovetiming = 1450;
                Main2Activity.birdmovetiming = 3600;
                currentlevel = 2;
                fragtrasfer();

            }else if(k == 2) {

                Main2Activity.egmovetiming = 1400;
                Main2Activity.birdmovetiming = 3500;
                currentlevel = 3;
                fragtrasfer();

            }else if(k == 3) {

                Main2Activity.egmovetiming = 1350;
                Main2Activity.birdmovetiming = 3400;
                currentlevel = 4;
                fragtrasfer();

            }else if(k == 4) {

                Main2Activity.egmovetiming = 1300;
                Main2Activity.birdmovetiming = 3300;
                currentlevel = 5;
                fragtrasfer();

            }else if(k == 5) {

                Main2Activity.egmovetiming = 1250;
                Main2Activity.birdmovetiming = 3200;
                currentlevel = 6;
                fragtrasfer();
            }

            else if(k == 6) {

                Main2Activity.egmovetiming = 1200;
                Main2Activity.birdmovetiming = 3100;
                currentlevel = 7;
                fragtrasfer();

            }else if(k == 7) {

                Main2Activity.egmovetiming = 1150;
                Main2Activity.birdmovetiming = 3000;
                currentlevel = 8;
                fragtrasfer();

            }else if(k == 8) {

                Main2Activity.egmovetiming = 1100;
                Main2Activity.birdmovetiming = 2900;
                currentlevel = 9;
                fragtrasfer();

            }else if(k == 9) {

                Main2Activity.egmovetiming = 1050;
                Main2Activity.birdmovetiming = 2800;
                currentlevel = 10;
                fragtrasfer();

            }else if(k == 10){

                Main2Activity.egmovetiming = 1000;
                Main2Activity.birdmovetiming = 2700;
                currentlevel = 11;
                fragtrasfer();
            }

            else if(k == 11) {

                Main2Activity.egmovetiming = 950;
                Main2Activity.birdmovetiming = 2600;
                currentlevel = 12;
                fragtrasfer();

            }else if(k == 12) {

                Main2Activity.egmovetiming = 900;
                Main2Activity.birdmovetiming = 2500;
                currentlevel = 13;
                fragtrasfer();

            }else if(k == 13) {

                Main2Activity.egmovetiming = 850;
                Main2Activity.birdmovetiming = 2400;
                currentlevel = 14;
                fragtrasfer();

            }else if(k == 14) {

                Main2Activity.egmovetiming = 800;
                Main2Activity.birdmovetiming = 2300;
                currentlevel = 15;
                fragtrasfer();

            }else if(k == 15) {

                Main2Activity.egmovetiming = 750;
                Main2Activity.birdmovetiming = 2250;
                currentlevel = 16;
                fragtrasfer();

            }else if(k == 16){

                Main2Activity.egmovetiming = 700;
                Main2Activity.birdmovetiming = 2200;
                currentlevel = 17;
                fragtrasfer();
            }

            else if(k == 17) {

                // egmovetiming stays equal to the previous level here and at index 18, so only
                // birdmovetiming gets shorter between these levels.
                Main2Activity.egmovetiming = 700;
                Main2Activity.birdmovetiming = 2150;
                currentlevel = 18;
                fragtrasfer();

            }else if(k == 18) {

                Main2Activity.egmovetiming = 700;
                Main2Activity.birdmovetiming = 2100;
                currentlevel = 19;
                fragtrasfer();

            }else if(k == 19) {

                Main2Activity.egmovetiming = 650;
                Main2Activity.birdmovetiming = 2050;
                currentlevel = 20;
                fragtrasfer();

            }else if(k == 20) {

                Main2Activity.egmovetiming = 650;
                Main2Activity.birdmovetiming = 2000;
                currentlevel = 21;
                fragtrasfer();

            }else if(k == 21) {

                Main2Activity.egmovetiming = 650;
                Main2Activity.birdmovetiming = 1950;
                currentlevel = 22;
                fragtrasfer();
            }

            else if(k == 22) {

                Main2Activity.egmovetiming = 600;
                Main2Activity.birdmovetiming = 1900;
                currentlevel = 23;
                fragtrasfer();

            }else if(k == 23) {

                Main2Activity.egmovetiming = 550;
                Main2Activity.birdmovetiming = 1800;
                currentlevel = 24;
                fragtrasfer();

            }else if(k == 24) {

                Main2Activity.egmovetiming = 500;
                Main2Activity.birdmovetiming = 1750;
                currentlevel = 25;
                fragtrasfer();

            }
        }
    }

    /**
     * Puts a new play_activity into the R.id.fragment container in place of this fragment. Nothing
     * is added to the back stack, and commit only schedules the replacement rather than running it
     * at once.
     */
    void fragtrasfer(){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, new play_activity(), "NewFragmentTag");
        ft.commit();

    }
}
