/*
 * Offers two modes. Mission clears Main2Activity.endless and opens the levelselection grid.
 * Endless sets that flag, loads the same egmovetiming and birdmovetiming as level 1, and starts
 * play_activity directly. Both taps call Main2Activity.displayInterstitial first.
 */
package renmerex.com.catcheggs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A simple {@link Fragment} subclass.
 */
public class missionorendless extends Fragment
{

    public missionorendless()
    {

    }

    ImageView mission, endless;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_missionorendless, container, false);

        // Marks this screen as 1 in the shared back value: splash uses 0 and the level grid 2.
        Main2Activity.back = 1;

        mission = (ImageView) view.findViewById(R.id.mission);
        endless = (ImageView) view.findViewById(R.id.endless);

        mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main2Activity.displayInterstitial();

                Main2Activity.endless = false;

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // The mission path leaves the timings to levelselection, which sets them when an
                // unlocked level is tapped.
                ft.replace(R.id.fragment, new levelselection(), "NewFragmentTag");
                ft.commit();
            }
        });

        endless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.displayInterstitial();

                Main2Activity.endless = true;

                // The endless path skips levelselection, so these timings must be set here.
                // levelselection.currentlevel is not touched and keeps whatever value it last
                // held.
                Main2Activity.egmovetiming = 1500;
                Main2Activity.birdmovetiming = 3700;

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragment, new play_activity(), "NewFragmentTag");
                ft.commit();


            }
        });

        return view;

    }

}
