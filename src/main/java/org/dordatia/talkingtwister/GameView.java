/*
 * Draws the game on a SurfaceView and turns touches into button presses. The constructor reads the
 * display size and derives every sprite and button position and radius from it, so the whole
 * layout scales with the screen. Touch-down and touch-up go to all four TwisterButtons. The
 * surface callbacks tie a GameThread's life to the surface: the thread starts once the surface
 * exists, and it is stopped and joined before the surface goes away, because it locks the holder's
 * canvas on every frame.
 */
package org.dordatia.talkingtwister;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback
{

    /**
     * Gives the buttons and GameThread access to gameState, turnController, limbSprites and
     * random.
     */
    final MainActivity activity;

    /**
     * GameThread sets this to null at the start of each frame and then to the locked canvas;
     * drawCenteredText draws on it.
     */
    Canvas canvas;

    /**
     * Full display size from DisplayMetrics rather than the view's own size, since the constructor
     * runs before the view is measured.
     */
    int screenWidth;
    int screenHeight;

    int defaultMarkerX = 1;
    int defaultMarkerY = 1;


    TwisterButton startButton;
    TwisterButton settingsButton;
    TwisterButton helpButton;
    TwisterButton pauseButton;



    public GameView(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;

        // Registers this view for the surface callbacks below, which start and stop GameThread.
        getHolder().addCallback(this);

        // SurfaceHolder.Callback functions are overridden below.

        // get instance of the Display object
        Display display = mainActivity.getWindowManager().getDefaultDisplay();

        // DisplayMetrics contains the screen info(height and width)
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);


        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Create an array of limb sprites
        LimbSprite[] limbSprites = new LimbSprite[4]; //Array size 4
        // 0.8835979 equals 167/189, the ratio of the two literals, so the fourth argument is the
        // third scaled by it. With a 1080x1920 portrait screen: 1920/3 = 640, then 565 and y =
        // 864. x = 1080/10*4 = 432 minus 565.5/2, which gives 149.
        limbSprites[0] = new LimbSprite(context, R.drawable.hl,
                189, 167, screenHeight / 3,
                (int) (0.8835979f * screenHeight / 3),
                (int) (screenHeight / 100f * 45),
                (int) (screenWidth / 10 * 4 - (0.8835979f * screenHeight) / 3 / 2),
                screenHeight, screenWidth, 0, 0);
        limbSprites[1] = new LimbSprite(context, R.drawable.hr,
                189, 167, screenHeight / 3,
                (int) (0.8835979f * screenHeight / 3),
                (int) (screenHeight / 100f * 45),
                (int) (screenWidth / 10 * 4 - (0.8835979f * screenHeight) / 3 / 2),
                screenHeight, screenWidth, 0, 0);
        // Leg sprites use 79/187 = 0.4224599 under the same rule. Subtracting half of the scaled
        // width from 4/10 of the screen width puts each sprite's midpoint at that point.
        limbSprites[2] = new LimbSprite(context, R.drawable.ll,
                187, 79, screenHeight / 3,
                (int) (0.4224599f * screenHeight / 3),
                (int) (screenHeight / 100f * 45),
                (int) (screenWidth / 10 * 4 - (0.4224599f * screenHeight) / 3 / 2),
                screenHeight, screenWidth, 0, 0);
        limbSprites[3] = new LimbSprite(context, R.drawable.lr,
                187, 79, screenHeight / 3,
                (int) (0.4224599f * screenHeight / 3),
                (int) (screenHeight / 100f * 45),
                (int) (screenWidth / 10 * 4 - (0.4224599f * screenHeight) / 3 / 2),
                screenHeight, screenWidth, 0, 0);

        // Handed to the activity because GameThread draws limbSprites[gameState.limbIndex]. The
        // order here (hl, hr, ll, lr) must match limbIndex 0 to 3 as set in GameState.
        mainActivity.limbSprites = limbSprites;

        // startButton definition
        int startButtonColor = getResources().getColor(R.color.button_green);
        int startButtonDClickColor = getResources().getColor(R.color.button_red);
        // With width 1080: x = 360 + 108 = 468, and y = 360 + 72 = 432, taken from the width
        // rather than the height; the radius is 360.
        int startButtonX = screenWidth / 3 + screenWidth / 10;
        int startButtonY = screenWidth / 3 + screenWidth / 15;
        int startButtonRadius = screenWidth / 3;
        String startButtonLabel = getResources().getString(R.string.StartGame);
        String startButtonDClickLabel = getResources().getString(R.string.StopGame);
        // Like pause, start gets a distinct second colour and label from the StopGame string;
        // settings and help pass the same resources twice.
        startButton = new TwisterButton(activity.gameState, activity.turnController,
                context, startButtonColor,
                startButtonDClickColor,
                startButtonX, startButtonY, startButtonRadius, 20,
                startButtonLabel, startButtonDClickLabel, true, 0);

        // settingsButton definition
        int settingsButtonColor = getResources().getColor(R.color.button_blue);
        int settingsButtonDClickColor = getResources().getColor(R.color.button_blue);
        // Integer division runs first. With width 1080 and height 1920: x = 360*2 = 720, y = 192*7
        // = 1344, radius 270.
        int settingsButtonX = screenWidth / 3 * 2;
        int settingsButtonY = screenHeight / 10 * 7;
        int settingsButtonRadius = screenWidth / 4;
        String settingsButtonLabel = getResources().getString(R.string.GameSettings);
        String settingsButtonDClickLabel = getResources().getString(R.string.GameSettings);
        settingsButton = new TwisterButton(activity.gameState, activity.turnController,
                context, settingsButtonColor,
                settingsButtonDClickColor,
                settingsButtonX, settingsButtonY, settingsButtonRadius, 20,
                settingsButtonLabel, settingsButtonDClickLabel, true, 1);

        // helpButton definition
        int helpButtonColor = getResources().getColor(R.color.button_yellow);
        int helpButtonDClickColor = getResources().getColor(R.color.button_yellow);
        int helpButtonX = screenWidth / 4;
        // screenHeight / 100 truncates before the multiplication by 60, so a height of 1920 gives
        // 19*60 = 1140, not 1152.
        int helpButtonY = screenHeight / 100 * 60;
        int helpButtonRadius = screenWidth / 7;
        String helpButtonLabel = getResources().getString(R.string.GameHelp);
        String helpButtonDClickLabel = getResources().getString(R.string.GameHelp);
        helpButton = new TwisterButton(activity.gameState, activity.turnController,
                context, helpButtonColor,
                helpButtonDClickColor,
                helpButtonX, helpButtonY, helpButtonRadius, 20,
                helpButtonLabel, helpButtonDClickLabel, true, 2);

        // pauseButton definition
        int pauseButtonColor = getResources().getColor(R.color.button_brown);
        int pauseButtonDClickColor = getResources().getColor(R.color.button_green);
        int pauseButtonX = screenWidth / 5 * 4;
        int pauseButtonY = screenHeight / 100 * 55;
        int pauseButtonRadius = screenWidth / 8;
        String pauseButtonLabel = getResources().getString(R.string.GamePauseOn);
        String pauseButtonDClickLabel = getResources().getString(R.string.GamePauseOff);
        // Pause is the only button passed false here. Its currentRadius starts at 0, and
        // GameThread sets it expanding only while startButton.on is true.
        pauseButton = new TwisterButton(activity.gameState, activity.turnController,
                context, pauseButtonColor,
                pauseButtonDClickColor,
                pauseButtonX, pauseButtonY, pauseButtonRadius, 20,
                pauseButtonLabel, pauseButtonDClickLabel, false, 3);
        pauseButton.currentRadius = 0;
    }

    // catch user touches
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();

        // Only down and up are forwarded, as 1 for down and 0 for up; moves and cancels are
        // ignored but still consumed by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every button receives the event whatever the touch position; the hit test is
                // left to TwisterButton.onTouch.
                startButton.onTouch(1, currentX, currentY);
                helpButton.onTouch(1, currentX, currentY);
                settingsButton.onTouch(1, currentX, currentY);
                pauseButton.onTouch(1, currentX, currentY);

                break;
            case MotionEvent.ACTION_UP:
                startButton.onTouch(0, currentX, currentY);
                helpButton.onTouch(0, currentX, currentY);
                settingsButton.onTouch(0, currentX, currentY);
                pauseButton.onTouch(0, currentX, currentY);

                break;
        } // end switch
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    // called when the surface is created
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // create and start the drawing thread
        gameThread = new GameThread(this,
                getHolder());
        // A new thread is made on each surface creation because a finished Thread cannot be
        // started again. setRunning must come before start, or run would see false and skip its
        // frame loop.
        gameThread.setRunning(true);
        gameThread.start();
    }

    // end method surfaceCreated

    // called when the surface is destroyed
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // ensure thread terminates properly
        boolean retry = true;
        // Cleared first so the loop in run ends after its current frame. join then blocks until it
        // does, and an interrupt only repeats the join, so this never returns while the thread can
        // still lock the canvas.
        gameThread.setRunning(false); // terminate gameThread

        while (retry) {
            try {
                gameThread.join(); // wait for gameThread to finish
                retry = false;
            } // end try

            catch (InterruptedException e) {
            } // end catch
        } // end while
    } // end method surfaceDestroyed

    /**
     * Replaced on each surfaceCreated; null before the first surface exists.
     */
    private GameThread gameThread;

} // end class GameView
