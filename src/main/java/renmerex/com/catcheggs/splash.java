package renmerex.com.catcheggs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class splash extends Fragment
{
    Handler handler;
    Runnable run;

    public splash()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        Main2Activity.back = 0;

        handler = new Handler();

        run = new Runnable() {
            @Override
            public void run() {

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragment, new Playbutton(), "NewFragmentTag");
                ft.commit();
            }
        };

        // onStart always follows and reposts this, so the five seconds are counted from onStart.
        handler.postDelayed(run, 5000);

        return view;

    }

    // The five seconds start again each time the splash is shown: the menu is given only to a
    // splash that is still on the screen
    @Override
    public void onStart()
    {
        super.onStart();
        handler.removeCallbacks(run);
        handler.postDelayed(run, 5000);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Removing the callback stops the switch from running while stopped. A commit after the
        // state is saved would throw.
        handler.removeCallbacks(run);
    }

}
