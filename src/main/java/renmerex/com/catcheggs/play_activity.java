package renmerex.com.catcheggs;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Random;

/**
 * Game screen: four birds cross the screen and drop eggs that the player catches by dragging the
 * nest sideways, while a bomb falls now and then. Every timed loop is posted on handler.
 */
public class play_activity extends Fragment {
    int height, width;
    int birdsplacing;
    View view;
    /**
     * Row i holds one bird: column 0 is the bird, columns 1 and 2 are its two eggs. Rows 0 and 2
     * wait off the right edge, rows 1 and 3 off the left edge.
     */
    ImageView[][] imageView = new ImageView[4][3];
    float xCoOrdinate;
    /**
     * Each bird takes two neighbouring entries (its two frames), so a bird's first frame must sit
     * at an even index. 20 entries give 10 birds, and rightbirds must follow the same order.
     */
    Integer[] leftbirds = new Integer[]{R.mipmap.lbird1, R.mipmap.lbird2, R.mipmap.lbirdtwo1, R.mipmap.lbirdtwo2, R.mipmap.lbirdthree1, R.mipmap.lbirdthree2, R.mipmap.lbirdfour1, R.mipmap.lbirdfour2, R.mipmap.lbirdfive1, R.mipmap.lbirdfive2, R.mipmap.lbirdsix1, R.mipmap.lbirdsix2, R.mipmap.lbirdseven1, R.mipmap.lbirdseven2, R.mipmap.lbirdeight1, R.mipmap.lbirdeight2, R.mipmap.lbirdnine1, R.mipmap.lbirdnine2, R.mipmap.lbirdten1, R.mipmap.lbirdten2};
    Integer[] rightbirds = new Integer[]{R.mipmap.bird1, R.mipmap.bird2, R.mipmap.birdtwo1, R.mipmap.birdtwo2, R.mipmap.birdthree1, R.mipmap.birdthree2, R.mipmap.birdfour1, R.mipmap.birdfour2, R.mipmap.birdfive1, R.mipmap.birdfive2, R.mipmap.birdsix1, R.mipmap.birdsix2, R.mipmap.birdseven1, R.mipmap.birdseven2, R.mipmap.birdeight1, R.mipmap.birdeight2, R.mipmap.birdnine1, R.mipmap.birdnine2, R.mipmap.birdten1, R.mipmap.birdten2};
    /**
     * Even start index per row into leftbirds or rightbirds. The flying loops show it and the
     * entry after it.
     */
    int[] selectedbirds = new int[4];
    ImageView line, nest;
    int score;
    /**
     * True while a row's bird is crossing or just re-parked, so nextbird does not launch it again.
     */
    Boolean[] flyornot = new Boolean[4];
    /**
     * Only columns 1 and 2 are used. An egg is set here in one tick of location() and scored in
     * the next.
     */
    boolean[][] caught = new boolean[4][3];
    ImageView[] bomb = new ImageView[2];
    ImageView[] life = new ImageView[3];
    /**
     * Lives left, from 3. At 0 the round ends in lifefun.
     */
    int lifeint = 3;
    // Runs every loop of the game, and stops them all when its screen goes
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_play_activity, container, false);
        Main2Activity.back = 2;
        life[0] = (ImageView) view.findViewById(R.id.life1);
        life[1] = (ImageView) view.findViewById(R.id.life2);
        life[2] = (ImageView) view.findViewById(R.id.life3);
        bomb[0] = (ImageView) view.findViewById(R.id.bomb);
        bomb[1] = (ImageView) view.findViewById(R.id.bombblast);
        bomb[1].setVisibility(View.INVISIBLE);
        line = (ImageView) view.findViewById(R.id.line);
        nest = (ImageView) view.findViewById(R.id.nest);
        if(Main2Activity.endless){
            line.setImageResource(R.mipmap.line64);
        }
        imageView[1][0] = (ImageView) view.findViewById(R.id.bird3);
        imageView[3][0] = (ImageView) view.findViewById(R.id.bird4);
        imageView[0][0] = (ImageView) view.findViewById(R.id.bird);
        imageView[2][0] = (ImageView) view.findViewById(R.id.bird2);
        imageView[0][1] = (ImageView) view.findViewById(R.id.egg1);
        imageView[0][2] = (ImageView) view.findViewById(R.id.egg2);
        imageView[1][1] = (ImageView) view.findViewById(R.id.egg3);
        imageView[1][2] = (ImageView) view.findViewById(R.id.egg4);
        imageView[2][1] = (ImageView) view.findViewById(R.id.egg5);
        imageView[2][2] = (ImageView) view.findViewById(R.id.egg6);
        imageView[3][1] = (ImageView) view.findViewById(R.id.egg7);
        imageView[3][2] = (ImageView) view.findViewById(R.id.egg8);
        Arrays.fill(flyornot, false);
        // The +1 keeps width positive for random.nextInt(width), which throws on 0.
        height = Main2Activity.height + 1;
        width = Main2Activity.width + 1;
        // Upper bound for a bird's random Y. With height 1921 this is 481, so birds start at Y
        // 1..481.
        birdsplacing = height / 4 + 1;
        nest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps the gap between the nest's left edge and the finger, so the nest
                        // does not jump under the finger on the first move.
                        xCoOrdinate = v.getX() - event.getRawX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Duration 0 moves the nest at once. Only X changes, so the nest stays on
                        // its row.
                        v.animate().x(event.getRawX() + xCoOrdinate).setDuration(0).start();
                        break;

                    default:
                        // Other actions, such as lifting the finger, are not consumed.
                        return false;
                }
                return true;
            }
        });
        // Every bird and egg is parked off screen and hidden before any loop starts.
        for (int i = 0; i < 4; i++) {
            negationcalling(i);
        }
        Random random = new Random();
        for(int i=0;i<4;i++){
            selectedbirds[i] = random.nextInt(10);
            // nextInt(10) gives 0..9, and doubling gives an even index 0..18. For example 3
            // becomes 6, and frames 6 and 7 are used.
            selectedbirds[i] = selectedbirds[i]*2;
        }
        // Each row is paired with its own slot in selectedbirds. Row 3 uses slot 1, row 1 slot 2,
        // row 0 slot 0, row 2 slot 3.
        flying1(imageView[3][0], true);
        flying2(imageView[1][0], true);
        flying4(imageView[0][0], true);
        flying3(imageView[2][0], true);
        nextbird();
        location();
        bombnegation(bomb[0],bomb[1]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback. Each loop here only goes on by posting
        // itself again, so all of them stop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Parks both bomb images above the top at one random X, then drops them after 3 to 5 s. The
     * bomb's own height is used for both.
     */
    void bombnegation(ImageView bomb,ImageView bomb1) {
        bomb.setVisibility(View.INVISIBLE);
        Random random = new Random();
        ObjectAnimator bombYneg = ObjectAnimator.ofFloat(bomb,"Y",0-bomb.getHeight());
        bombYneg.start();
        ObjectAnimator bomb1Yneg = ObjectAnimator.ofFloat(bomb1,"Y",0-bomb.getHeight());
        bomb1Yneg.start();
        // X is in 0..width-1.
        int x = random.nextInt(width);
        ObjectAnimator bombXneg = ObjectAnimator.ofFloat(bomb,"X",x);
        bombXneg.start();
        ObjectAnimator bomb1Xneg = ObjectAnimator.ofFloat(bomb1,"X",x);
        bomb1Xneg.start();
        // 3..5, turned into 3000..5000 ms.
        int time = random.nextInt(3)+3;
        time = time*1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bomb.setVisibility(View.VISIBLE);
                dropbomb();
            }
        },time);
    }

    /**
     * Bomb and blast image fall together with the egg fall time. Bomb hits are checked from the
     * moment the fall starts.
     */
    void dropbomb(){
        ObjectAnimator bombfly = ObjectAnimator.ofFloat(bomb[0],"Y",height);
        bombfly.setDuration(Main2Activity.egmovetiming);
        bombfly.start();
        // The hidden blast image moves with the bomb, so explode() runs wherever the bomb was hit.
        ObjectAnimator bomb1fly = ObjectAnimator.ofFloat(bomb[1],"Y",height);
        bomb1fly.setDuration(Main2Activity.egmovetiming);
        bomb1fly.start();
        bomblocation(true);
        // The bomb is re-parked 2 s after its drop starts, whether or not it is still falling. A
        // new bomb therefore comes every 5 to 7 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bombnegation(bomb[0],bomb[1]);
            }
        },2000);
    }

    /**
     * Checks every 30 ms for a hit on the nest. It stops on a hit or once the bomb's bottom passes
     * height.
     */
    void bomblocation(final boolean check) {
        if(check){
            int bombloc[] = new int[2];
            int nestloc[] = new int[2];
            bomb[0].getLocationOnScreen(bombloc);
            nest.getLocationOnScreen(nestloc);
            // A hit means the bomb is fully inside the nest horizontally and its top is below the
            // nest's top.
            if(bomb[0].getVisibility()==View.VISIBLE && bombloc[0]>nestloc[0] && bombloc[0]+bomb[0].getWidth()<nestloc[0]+nest.getWidth() && bombloc[1]>nestloc[1]) {
                Main2Activity.explosionField.explode(bomb[1]);
                bomb[0].setVisibility(View.INVISIBLE);
                Random random = new Random();
                lifeint = lifeint-1;
                lifefun(lifeint);
                // The penalty is 10..19. For example, score 15 with penalty 12 leaves 3, and with
                // penalty 17 it leaves 0. line() runs either way, so in endless mode a hit also
                // speeds the game up.
                int randomscore = random.nextInt(10)+10;
                if(score>=randomscore) {
                    score = score - randomscore;
                    line(score);
                }else{
                    score = 0;
                    line(score);
                }
            }else if(bombloc[1]+bomb[0].getHeight()<=height){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bomblocation(true);
                    }
                },30);
            }
        }
    }

    /**
     * Takes the lives left after the loss. 2 and 1 blow up the matching heart. 0 or less blows up
     * the last heart and replaces this screen.
     */
    private void lifefun(int lifeint) {
        if(lifeint == 2){
            Main2Activity.explosionField.explode(life[2]);
        }else if(lifeint == 1){
            Main2Activity.explosionField.explode(life[1]);
        }else {
            if(Main2Activity.endless){
                Main2Activity.explosionField.explode(life[0]);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragment , new endlessfinish(),"NewFragmentTag");
                // This runs from handler callbacks, which can fire after the activity saved its
                // state. A normal commit() would throw there.
                ft.commitAllowingStateLoss();
            }else {
                Main2Activity.explosionField.explode(life[0]);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragment , new levelfailed(),"NewFragmentTag");
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Catch loop, every 30 ms. It first scores eggs caught in the last tick, then looks for new
     * catches, then posts itself again.
     */
    void location() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each caught egg adds 1 and calls line() once. The score therefore rises one step
                // at a time and cannot skip past 64.
                for(int i=0;i<4;i++) {
                    for (int k = 1; k < 3; k++) {
                        if (caught[i][k]) {
                            score = score + 1;
                            line(score);
                            caught[i][k] = false;
                        }
                    }
                }
                int nestloc[] = new int[2];
                nest.getLocationOnScreen(nestloc);
                int egwidth = imageView[0][2].getWidth();
                int nestwidth = nest.getWidth();
                for(int i=0;i<4;i++){
                    for(int k=1;k<3;k++){
                        int loc1[] = new int[2];
                        imageView[i][k].getLocationOnScreen(loc1);
                        // The egg must be fully within the nest's width and its top below the
                        // nest's top. Only visible eggs count.
                        if(imageView[i][k].getVisibility()==View.VISIBLE && nestloc[0]<loc1[0] && nestloc[1]<loc1[1] && loc1[0]+egwidth<nestloc[0]+nestwidth){
                            // Hiding the egg makes the visibility test fail later, so one egg
                            // scores only once.
                            imageView[i][k].setVisibility(View.INVISIBLE);
                            caught[i][k] = true;
                        }
                    }
                }
                location();
            }
        },30);
    }

    /**
     * Sends an even-row bird from the right edge to just past the left edge in birdmovetiming.
     * Each egg is let go at its own random time on the way.
     */
    void setBird(final ImageView bird, final int number) {
        flyornot[number] = true;
        bird.setVisibility(View.VISIBLE);
        final ObjectAnimator animation = ObjectAnimator.ofFloat(bird, "X", 0 - imageView[0][0].getWidth());
        animation.setDuration(Main2Activity.birdmovetiming);
        animation.start();
        for (int i = 1; i < 3; i++) {
            int randomegg = eggrandom();
            eggsanimation_of_setbird(imageView[number][i], randomegg);
         }
        // When the flight ends the row is hidden and re-parked with a new Y. It is freed 300 ms
        // later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bird.setVisibility(View.INVISIBLE);
                negationcalling(number);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flyornot[number] = false;
                    }
                }, 300);
            }
        }, Main2Activity.birdmovetiming);
    }

    /**
     * The egg first follows the bird's X animation with the same target and duration, so it rides
     * along with the bird. At time ms it drops.
     */
    void eggsanimation_of_setbird(final ImageView egg, int time) {
        final ObjectAnimator animation_neg = ObjectAnimator.ofFloat(egg, "X", 0 - imageView[0][0].getWidth());
        animation_neg.setDuration(Main2Activity.birdmovetiming);
        animation_neg.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Falls to just below height, so the egg leaves the screen fully.
                final ObjectAnimator animation = ObjectAnimator.ofFloat(egg, "Y", height + egg.getHeight());
                animation.setDuration(Main2Activity.egmovetiming);
                // Cancelling the X animation leaves the egg at the X it had reached, so it falls
                // straight down from there.
                animation_neg.cancel();
                egg.setVisibility(View.VISIBLE);
                animation.start();
            }
        }, time);
    }

    /**
     * Launches one bird every 1000..1499 ms, forever.
     */
    void nextbird() {
        Random random1 = new Random();
        int delay = random1.nextInt(500)+1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                int k = random.nextInt(4);
                // Keeps drawing until it finds a row that is not flying.
                while (flyornot[k]) {
                    k = random.nextInt(4);
                }
                // Even rows are parked on the right and fly left. Odd rows are parked on the left
                // and fly right.
                if (k%2 == 0) {
                    setBird(imageView[k][0], k);
                }else{
                    setBird2(imageView[k][0], k);
                }
                nextbird();
            }
        }, delay);
    }

    /**
     * Mirror of setBird for odd rows: the bird flies from the left edge to just past width.
     */
    void setBird2(final ImageView bird, final int number) {
        flyornot[number] = true;
        bird.setVisibility(View.VISIBLE);
        final ObjectAnimator animation = ObjectAnimator.ofFloat(bird, "X", width+ imageView[0][0].getWidth());
        animation.setDuration(Main2Activity.birdmovetiming);
        animation.start();
        for (int i = 1; i < 3; i++) {
            int randomegg = eggrandom();
            egganimation_of_setbird2(imageView[number][i], randomegg);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bird.setVisibility(View.INVISIBLE);
                negationcalling(number);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flyornot[number] = false;
                    }
                }, 300);
            }
        }, Main2Activity.birdmovetiming);
    }

    void egganimation_of_setbird2(final ImageView egg, int time) {
        final ObjectAnimator animation_neg = ObjectAnimator.ofFloat(egg, "X", width+ imageView[0][0].getWidth());
        animation_neg.setDuration(Main2Activity.birdmovetiming);
        animation_neg.start();
        final ObjectAnimator animation = ObjectAnimator.ofFloat(egg, "Y", height + egg.getHeight());
        animation.setDuration(Main2Activity.egmovetiming);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation_neg.cancel();
                egg.setVisibility(View.VISIBLE);
                animation.start();
            }
        }, time);
    }

    /**
     * Hides a row and parks the bird and both eggs off the edge it starts from, at one new random
     * Y.
     */
    void negationcalling(int k) {
        int y;
        if(k%2 == 0) {
            y = randomfun(birdsplacing);
            setnegativeright(imageView[k][0], y, 0);
            setnegativeright(imageView[k][1], y, 1);
            setnegativeright(imageView[k][2], y, 2);
        }else{
            y = randomfun(birdsplacing);
            setnegativeleft(imageView[k][0], y, 0);
            setnegativeleft(imageView[k][1], y, 1);
            setnegativeleft(imageView[k][2], y, 2);
        }
    }

    void setnegativeleft(ImageView imageView, int y, int k) {
        imageView.setVisibility(View.INVISIBLE);
        if (k == 0) {
            ObjectAnimator birdXneg = ObjectAnimator.ofFloat(imageView, "X", 0 - (this.imageView[0][0].getWidth()));
            birdXneg.start();
            ObjectAnimator birdYneg = ObjectAnimator.ofFloat(imageView, "Y", y);
            birdYneg.start();
        } else {
            ObjectAnimator eggXneg = ObjectAnimator.ofFloat(imageView, "X", 0 - (this.imageView[0][0].getWidth()));
            eggXneg.start();
            // Eggs sit one bird-height below the bird's Y, so they hang under it.
            ObjectAnimator eggYneg = ObjectAnimator.ofFloat(imageView, "Y", this.imageView[0][0].getHeight() + y);
            eggYneg.start();
        }
    }

    void setnegativeright(ImageView imageView, int y, int k) {
        imageView.setVisibility(View.INVISIBLE);
        if (k == 0) {
            ObjectAnimator birdXneg = ObjectAnimator.ofFloat(imageView, "X", width +this.imageView[0][0].getWidth());
            birdXneg.start();
            ObjectAnimator birdYneg = ObjectAnimator.ofFloat(imageView, "Y", y);
            birdYneg.start();
        } else {
            ObjectAnimator eggXneg = ObjectAnimator.ofFloat(imageView, "X", width +this.imageView[0][0].getWidth());
            eggXneg.start();
            ObjectAnimator eggYneg = ObjectAnimator.ofFloat(imageView, "Y", this.imageView[0][0].getHeight() + y);
            eggYneg.start();
        }
    }

    void flying3(final ImageView bird, final Boolean first) {
        // A one-element array, so the Runnable can flip it. The frame alternates every 200 ms.
        final boolean[] showfirst = {first};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showfirst[0]) {
                    bird.setImageResource(rightbirds[selectedbirds[3]]);
                    showfirst[0] = false;
                } else {
                    bird.setImageResource(rightbirds[selectedbirds[3] + 1]);
                    showfirst[0] = true;
                }
                flying3(bird, showfirst[0]);
            }
        }, 200);
    }

    void flying4(final ImageView bird, final Boolean first) {
        final boolean[] showfirst = {first};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showfirst[0]) {
                    bird.setImageResource(rightbirds[selectedbirds[0]]);
                    showfirst[0] = false;
                } else {
                    bird.setImageResource(rightbirds[selectedbirds[0] + 1]);
                    showfirst[0] = true;
                }
                flying4(bird, showfirst[0]);
            }
        }, 200);
    }

    void flying1(final ImageView bird, final Boolean first) {
        final boolean[] showfirst = {first};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showfirst[0]) {
                    bird.setImageResource(leftbirds[selectedbirds[1]]);
                    showfirst[0] = false;
                } else {
                    bird.setImageResource(leftbirds[selectedbirds[1] + 1]);
                    showfirst[0] = true;
                }
                flying1(bird, showfirst[0]);
            }
        }, 200);
    }

    void flying2(final ImageView bird, final Boolean first) {
        final boolean[] showfirst = {first};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showfirst[0]) {
                    bird.setImageResource(leftbirds[selectedbirds[2]]);
                    showfirst[0] = false;
                } else {
                    bird.setImageResource(leftbirds[selectedbirds[2] + 1]);
                    showfirst[0] = true;
                }
                flying2(bird, showfirst[0]);
            }
        }, 200);
    }

    /**
     * Release time 0..birdmovetiming ms, inclusive, so an egg can drop at the very end of the
     * flight.
     */
    int eggrandom() {
        Random random = new Random();
        return random.nextInt(Main2Activity.birdmovetiming + 1);
    }

    /**
     * Returns 1..k. k must be at least 1.
     */
    int randomfun(int k) {
        Random random = new Random();
        return random.nextInt(k) + 1;
    }

    /**
     * In level mode the score picks the line image, and 64 completes the level. In endless mode
     * the image stays at line64 and each call speeds the game up.
     */
    void line(final int score1) {
        if(!Main2Activity.endless) {
            if (score1 == 0) {
                line.setImageResource(R.mipmap.line0);
            } else if (score1 == 1) {
                line.setImageResource(R.mipmap.line1);
            } else if (score1 == 2) {
                line.setImageResource(R.mipmap.line2);
            } else if (score1 == 3) {
                line.setImageResource(R.mipmap.line3);
            } else if (score1 == 4) {
                line.setImageResource(R.mipmap.line4);
            } else if (score1 == 5) {
                line.setImageResource(R.mipmap.line5);
            } else if (score1 == 6) {
                line.setImageResource(R.mipmap.line6);
            } else if (score1 == 7) {
                line.setImageResource(R.mipmap.line7);
            } else if (score1 == 8) {
                line.setImageResource(R.mipmap.line8);
            } else if (score1 == 9) {
                line.setImageResource(R.mipmap.line9);
            } else if (score1 == 10) {
                line.setImageResource(R.mipmap.line10);
            } else if (score1 == 11) {
                line.setImageResource(R.mipmap.line11);
            } else if (score1 == 12) {
                line.setImageResource(R.mipmap.line12);
            } else if (score1 == 13) {
                line.setImageResource(R.mipmap.line13);
            } else if (score1 == 14) {
                line.setImageResource(R.mipmap.line14);
            } else if (score1 == 15) {
                line.setImageResource(R.mipmap.line15);
            } else if (score1 == 16) {
                line.setImageResource(R.mipmap.line16);
            } else if (score1 == 17) {
                line.setImageResource(R.mipmap.line17);
            } else if (score1 == 18) {
                line.setImageResource(R.mipmap.line18);
            } else if (score1 == 19) {
                line.setImageResource(R.mipmap.line19);
            } else if (score1 == 20) {
                line.setImageResource(R.mipmap.line20);
            } else if (score1 == 21) {
                line.setImageResource(R.mipmap.line21);
            } else if (score1 == 22) {
                line.setImageResource(R.mipmap.line22);
            } else if (score1 == 23) {
                line.setImageResource(R.mipmap.line23);
            } else if (score1 == 24) {
                line.setImageResource(R.mipmap.line24);
            } else if (score1 == 25) {
                line.setImageResource(R.mipmap.line25);
            } else if (score1 == 26) {
                line.setImageResource(R.mipmap.line26);
            } else if (score1 == 27) {
                line.setImageResource(R.mipmap.line27);
            } else if (score1 == 28) {
                line.setImageResource(R.mipmap.line28);
            } else if (score1 == 29) {
                line.setImageResource(R.mipmap.line29);
            } else if (score1 == 30) {
                line.setImageResource(R.mipmap.line30);
            } else if (score1 == 31) {
                line.setImageResource(R.mipmap.line31);
            } else if (score1 == 32) {
                line.setImageResource(R.mipmap.line32);
            } else if (score1 == 33) {
                line.setImageResource(R.mipmap.line33);
            } else if (score1 == 34) {
                line.setImageResource(R.mipmap.line34);
            } else if (score1 == 35) {
                line.setImageResource(R.mipmap.line35);
            } else if (score1 == 36) {
                line.setImageResource(R.mipmap.line36);
            } else if (score1 == 37) {
                line.setImageResource(R.mipmap.line37);
            } else if (score1 == 38) {
                line.setImageResource(R.mipmap.line38);
            } else if (score1 == 39) {
                line.setImageResource(R.mipmap.line39);
            } else if (score1 == 40) {
                line.setImageResource(R.mipmap.line40);
            } else if (score1 == 41) {
                line.setImageResource(R.mipmap.line41);
            } else if (score1 == 42) {
                line.setImageResource(R.mipmap.line42);
            } else if (score1 == 43) {
                line.setImageResource(R.mipmap.line43);
            } else if (score1 == 44) {
                line.setImageResource(R.mipmap.line44);
            } else if (score1 == 45) {
                line.setImageResource(R.mipmap.line45);
            } else if (score1 == 46) {
                line.setImageResource(R.mipmap.line46);
            } else if (score1 == 47) {
                line.setImageResource(R.mipmap.line47);
            } else if (score1 == 48) {
                line.setImageResource(R.mipmap.line48);
            } else if (score1 == 49) {
                line.setImageResource(R.mipmap.line49);
            } else if (score1 == 50) {
                line.setImageResource(R.mipmap.line50);
            } else if (score1 == 51) {
                line.setImageResource(R.mipmap.line51);
            } else if (score1 == 52) {
                line.setImageResource(R.mipmap.line52);
            } else if (score1 == 53) {
                line.setImageResource(R.mipmap.line53);
            } else if (score1 == 54) {
                line.setImageResource(R.mipmap.line54);
            } else if (score1 == 55) {
                line.setImageResource(R.mipmap.line55);
            } else if (score1 == 56) {
                line.setImageResource(R.mipmap.line56);
            } else if (score1 == 57) {
                line.setImageResource(R.mipmap.line57);
            } else if (score1 == 58) {
                line.setImageResource(R.mipmap.line58);
            } else if (score1 == 59) {
                line.setImageResource(R.mipmap.line59);
            } else if (score1 == 60) {
                line.setImageResource(R.mipmap.line60);
            } else if (score1 == 61) {
                line.setImageResource(R.mipmap.line61);
            } else if (score1 == 62) {
                line.setImageResource(R.mipmap.line62);
            } else if (score1 == 63) {
                line.setImageResource(R.mipmap.line63);
            } else if (score1 == 64) {
                // The level after levelselection.currentlevel is passed to save, and the screen
                // changes to levelcompleted.
                line.setImageResource(R.mipmap.line64);
                save(levelselection.currentlevel+1);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragment , new levelcompleted(),"NewFragmentTag");
                ft.commitAllowingStateLoss();
            }
        }else {
            // Each call takes 5 ms off egg fall time, down to 500, and 5 ms off bird flight time,
            // down to 1500. These are shared timings that every later animation reads. From 600,
            // egg time reaches 500 after 20 calls.
            if (Main2Activity.egmovetiming>500) {
                Main2Activity.egmovetiming -= 5;
            }
            if (Main2Activity.birdmovetiming>1500) {
                Main2Activity.birdmovetiming -= 5;
            }
        }
    }

    /**
     * Stores the larger of the saved level and the given one. Saved 5 with level 4 given stays 5.
     * Saved 3 with 4 given becomes 4.
     */
    void save(int currentlevel) {
        Main2Activity.sharedPreferences = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
        Main2Activity.editor = Main2Activity.sharedPreferences.edit();
        // With nothing saved, the default equals currentlevel, so the equal branch writes it.
        int s = Main2Activity.sharedPreferences.getInt("currentlevel", currentlevel);
        Main2Activity.editor.commit();
        if (currentlevel > s) {
            Main2Activity.sharedPreferences = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
            Main2Activity.editor = Main2Activity.sharedPreferences.edit();
            Main2Activity.editor.putInt("currentlevel", currentlevel);
            Main2Activity.editor.commit();
        } else if (currentlevel < s) {
            Main2Activity.sharedPreferences = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
            Main2Activity.editor = Main2Activity.sharedPreferences.edit();
            Main2Activity.editor.putInt("currentlevel", s);
            Main2Activity.editor.commit();
        }
        if (currentlevel == s) {
            Main2Activity.sharedPreferences = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
            Main2Activity.editor = Main2Activity.sharedPreferences.edit();
            Main2Activity.editor.putInt("currentlevel", s);
            Main2Activity.editor.commit();
        }
    }
}
