/*
 * Screen shown after a level is lost: it shows the banner, points the back key at the mode choice
 * screen, and offers the main menu or a replay of the game screen.
 */
package renmerex.com.catcheggs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class levelfailed extends Fragment {


    ImageView movetomenu;
    ImageView replay;

    public levelfailed() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_levelfailed, container, false);
        // The back key now opens missionorendless.
        Main2Activity.back = 2;
        Main2Activity.showbanner();
        movetomenu = (ImageView) view.findViewById(R.id.movetomenu);
        replay = (ImageView) view.findViewById(R.id.replay);
        movetomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction ft = fragmentManager1.beginTransaction();
                ft.replace(R.id.fragment, new Playbutton(), "NewFragmentTag");
                ft.commit();
                // Here the interstitial is tried after the commit, rather than before it as on the
                // other end screens.
                Main2Activity.displayInterstitial();
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction ft = fragmentManager1.beginTransaction();
                // Replay leaves the shared egg and bird timings untouched.
                ft.replace(R.id.fragment, new play_activity(), "NewFragmentTag");
                ft.commit();
                Main2Activity.displayInterstitial();
            }
        });


        return view;
    }
}
