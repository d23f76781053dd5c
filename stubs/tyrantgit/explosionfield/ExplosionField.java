// Stand-in for tyrantgit's ExplosionField (not served here): explode() takes the view away
// with a short shrink and fade.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150).start();
    }
}
