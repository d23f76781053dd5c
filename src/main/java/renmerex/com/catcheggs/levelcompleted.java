/*
 * Screen shown after a level is won: it shows the banner, points the back key at the mode choice
 * screen, and offers the next level, the main menu or a replay. Each button tries the interstitial
 * and then replaces the fragment in the shared container.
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

public class levelcompleted extends Fragment {
    ImageView movetomenu;
    ImageView replay;
    ImageView nextlev;

    public levelcompleted() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before inflating; the back key then opens missionorendless instead of exiting.
        Main2Activity.back = 2;
        Main2Activity.showbanner();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_levelcompleted, container, false);
        movetomenu = (ImageView)view.findViewById(R.id.movetomenu1);
        replay = (ImageView)view.findViewById(R.id.replaycurrent);
        nextlev = (ImageView)view.findViewById(R.id.next_level);
        nextlev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next level opens levelselection rather than a game screen directly.
                Main2Activity.displayInterstitial();
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction ft = fragmentManager1.beginTransaction();
                ft.replace(R.id.fragment, new levelselection(), "NewFragmentTag");
                ft.commit();
            }
        });
        movetomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main2Activity.displayInterstitial();
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction ft = fragmentManager1.beginTransaction();
                // The main menu sets back to 0 again, so the back key exits from there.
                ft.replace(R.id.fragment, new Playbutton(), "NewFragmentTag");
                ft.commit();
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay keeps the shared egg and bird timing values as they are, unlike the
                // endless end screen, which resets them.
                Main2Activity.displayInterstitial();
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction ft = fragmentManager1.beginTransaction();
                ft.replace(R.id.fragment, new play_activity(), "NewFragmentTag");
                ft.commit();

            }
        });

        return view;
    }
}
