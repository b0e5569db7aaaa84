package org.dordatia.talkingtwister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Circular on-screen button that grows while touched and toggles on once it reaches radius plus
 * expandLimit.
 */
public class TwisterButton {
    int offColor;
    int onColor;
    int centerX;
    int centerY;
    int radius;
    int expandLimit;

    private Rect textBounds = new Rect();
    Paint paint = new Paint();
    int textSize;
    String label;
    String offLabel;
    String onLabel;
    boolean expanding;
    boolean on = false;
    boolean locked = false;

    // Pointer to SoundPlayer so that TwisterButton can tell it to start or stop playing
    SoundPlayer sound;

    // Pointer to GameState so that TwisterButton can tell it to start the game
    GameState gameState;

    // Used to start activities
    Context context;

    // Mode: 0 (default, start game), 1 (settings menu), 2 (about menu), 3 (facilitator button)
    int mode;

    // Touch status: 0 (not touched), 1 (touched)
    int touchState;

    /**
     * Animated radius; it moves in steps of 4 pixels per draw call toward its target.
     */
    int currentRadius;

    public TwisterButton(
            GameState gameState,
            SoundPlayer sound,
            Context context,
            int offColor,
            int onColor,
            int centerX,
            int centerY,
            int radius,
            int expandLimit,
            String offLabel,
            String onLabel,
            boolean expanding,
            int mode
    ) {
        this.gameState = gameState;
        this.sound = sound;
        this.context = context;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.offColor = offColor;
        this.onColor = onColor;
        this.expandLimit = expandLimit;

        this.currentRadius = radius;
        this.offLabel = offLabel;
        this.onLabel = onLabel;
        this.label = offLabel;

        this.expanding = expanding;
        this.mode = mode;

        this.touchState = 0;     // Not touched

        // Initialize text bounds
        fitText();
    }

    /**
     * Finds the smallest text size, counting up from 1, at which the label is at least
     * currentRadius*2-20 pixels wide. Example: currentRadius 100 means the label is grown to about
     * 180 pixels.
     */
    private void fitText() {
        // Initialize text size
        this.textSize = 1;

        // Initialize paint parameters
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(this.textSize);
        paint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);

        // Set text size so that label fits
        while (paint.measureText(this.label) < currentRadius * 2 - 20) {
            this.textSize++;
            paint.setTextSize(this.textSize);
            paint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
        }
    }

    /**
     * Updates touchState when the point lies inside the circle of the base radius; a release
     * applies wherever it lands, so a finger slid off does not leave the button touched.
     */
    public void onTouch(int newTouchState, int x, int y) {
        // Squared distance, compared against radius squared so no square root is needed.
        int squaredDistance = (x - this.centerX) * (x - this.centerX)
                + (y - this.centerY) * (y - this.centerY);
        // If touch is inside the button, or it is a release, then change status
        if (newTouchState == 0 || squaredDistance <= (this.radius * this.radius)) {
            this.touchState = newTouchState;
        }
    }

    /**
     * Drawn once per frame; the size animation and the toggle logic both advance here, one step
     * per call.
     */
    public void draw(Canvas canvas) {
        // Increase radius if touched, decrease if not
        if ((!this.expanding && currentRadius > 0) ||
                ((this.touchState == 0) && currentRadius > this.radius)) {
            // Shrinks toward the base radius when released, or toward zero when expanding is
            // false.
            currentRadius -= 4;
            fitText();
        }
        if ((this.touchState == 0) &&
                (currentRadius <= this.radius)) {
            // Unlocking only after shrinking back means one long press toggles once, not on every
            // frame.
            this.locked = false;
        }

        if ((this.expanding) &&
                (currentRadius < this.radius)) {
            currentRadius += 4;
            fitText();
        }

        if (this.touchState == 1) {
            // Example: radius 100, expandLimit 40 means the button grows to 140 before toggling.
            if (currentRadius - this.radius < this.expandLimit) {
                currentRadius += 4;
                fitText();
            } else {
                // If this is a first touch after start, set on state (it will stay on until another touch)
                if (this.locked == false) {
                    this.on = !this.on;

                    // If it is main button, start SoundPlayer and GameState
                    if ((this.mode == 0) && (this.on)) {
                        // Load sounds
                        this.sound.loadSounds();
                        try {
                            // Allow sound to play if it was paused
                            sound.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // soundIndex is the player count after loadSounds, so it is used here as
                        // the number of players.
                        this.gameState.startGame(sound.soundIndex);
                        this.sound.start();
                    }

                    // If it is main button and it was already on, pause the sound
                    if ((mode == 0) && (!this.on)) {
                        sound.stop();
                    }

                    // If it is facilitator button, set pause sequence on/off
                    if ((this.mode == 3) && (this.on)) {
                        paint.setColor(this.onColor);
                        try {
                            // Don't allow starting the next command
                            this.sound.acquire();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if ((this.mode == 3) && !this.on) {
                        paint.setColor(this.offColor);
                        try {
                            sound.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Set on every frame at full size, so the toggle above runs only on the first such
                // frame.
                this.locked = true;
            }
        }

        // Set fill color
        switch (this.mode) {
            case 0:
                if (this.on) {
                    paint.setColor(this.onColor);
                } else {
                    paint.setColor(this.offColor);
                }
                break;
            case 1:
                if (this.on) {
                    // Turn button off
                    this.on = false;
                    // Start Preferences activity
                    Intent i = new Intent(this.context.getApplicationContext(), Preferences.class);
                    // Sets on to false before starting the activity, so the next frame does not
                    // start it again.
                    this.context.startActivity(i);
                    try {
                        // Pause for 500 ms
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    paint.setColor(this.offColor);
                }
                break;
            case 2:
                if (this.on) {
                    // Turn button off
                    this.on = false;
                    // Start About activity
                    Intent i = new Intent(this.context.getApplicationContext(), ActivityAbout.class);
                    this.context.startActivity(i);
                    try {
                        // Pause for 500 ms
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    paint.setColor(this.offColor);
                }
                break;
            case 3:
                if (this.on) {
                    paint.setColor(this.onColor);
                } else {
                    paint.setColor(this.offColor);
                }
                break;
        }
        canvas.drawCircle(this.centerX, this.centerY, currentRadius, paint);

        // Select correct label
        if (this.on) {
            // Reference comparison is enough here because label only ever holds one of these two
            // objects.
            if (this.label != this.onLabel) {
                this.label = this.onLabel;
                fitText();
            }
        } else {
            if (this.label != this.offLabel) {
                this.label = this.offLabel;
                fitText();
            }
        }

        // Re-initialize paint parameters for drawing text
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(this.textSize);
        paint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
        float textWidth = paint.measureText(this.label);
        float textHeight = this.textBounds.height();

        // Draw text label if button is big enough
        if (currentRadius > 20) {
            canvas.drawText(this.label, this.centerX - textWidth / 2, this.centerY + textHeight / 2,
                            paint);
        }

    }
}
