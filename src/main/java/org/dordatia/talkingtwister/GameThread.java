/*
 * Renders frames in a loop on its own thread until setRunning(false) is called. Before the loop,
 * it picks two text sizes by growing a Paint until sample strings reach set fractions of the
 * screen width. Each frame locks the holder's canvas into view.canvas, paints the background from
 * the start and pause buttons' state, and draws the four buttons. While a game runs, it also draws
 * the turn text, the player number and the current limb sprite from GameState, then posts the
 * canvas.
 */
package org.dordatia.talkingtwister;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

class GameThread extends Thread
{

	final GameView view;

	// flag to hold game state 
	private volatile boolean running = false;

	// surface holder that can access the physical surface
	private SurfaceHolder holder;

	/**
	 * Shared by the sizing loops and drawCenteredText, which overwrites its colour, style and size
	 * on every call.
	 */
	Paint paint = new Paint(); // a Paint object

	private Rect textBounds = new Rect(); // holds the text bounds

	// Constructor of GameThread
	public GameThread(GameView gameView, SurfaceHolder holder)
	{
		super();
		this.view = gameView;
		this.holder = holder;
	} // end constructor GameThread

	// Function to draw text
	public void drawCenteredText(int x,
								 int y, String text, Paint p, int colorArg, int sizeArg)
	{
		// Centres horizontally by the measured advance width and vertically by half the
		// glyph-bounds height, so y marks the text's middle rather than its baseline. It draws on
		// view.canvas, so it works only while a frame holds the lock.
		p.setColor(colorArg);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		p.setTextSize(sizeArg);

		// measure width of text
		p.getTextBounds(text, 0, text.length(), textBounds);
		float width = p.measureText(text);

		// height of text
		float height = textBounds.height();

		// draw text on canvas
		view.canvas.drawText(text, x - (width / 2.0f), y + (height / 2.0f), p);
	} // end method drawCenteredText

	// called by the game view to run/terminate the game thread
	public void setRunning(boolean running)
	{
		// Called from GameView's surface callbacks: with true before start, and with false before
		// join.
		this.running = running;
	} // end method setRunning

	// Game thread controls the animation
	// Check the game state
	@Override
	public void run()
	{
		view.activity.random.nextInt(16);

		// Grow the turn text size until a sample line fills 90% of the screen width
		int textSize = 1;
		paint.getTextBounds("Левая нога на зеленый", 0, "Левая нога на зеленый".length(),
				textBounds);

		// The first check uses the Paint's current size; each pass then sets it one larger. On a
		// 1080-pixel width, the loop stops once the sample measures 972 or more.
		while (paint.measureText("Левая нога на зеленый") < view.screenWidth * 0.9)
		{
			textSize++;
			paint.setTextSize(textSize);
			paint.getTextBounds("Левая нога на зеленый", 0, "Левая нога на зеленый".length(),
					textBounds);
		}

		// Grow the player number text size until it fills a quarter of the screen width
		int numberTextSize = 11;
		paint.getTextBounds("#1", 0, "#1".length(), textBounds);

		// Integer division gives a target of 270 on a 1080-pixel width. The paint still holds the
		// turn text size from the loop above, so if #1 is already that wide, numberTextSize stays
		// 11; otherwise the first size tried is 12.
		while (paint.measureText("#1") < view.screenWidth / 4)
		{
			numberTextSize++;
			paint.setTextSize(numberTextSize);
			paint.getTextBounds("#1", 0, "#1".length(), textBounds);
		}


		// Main loop
		while (running)
		{
			// Cleared first so that a failed lock leaves null and the finally block posts nothing
			// from an earlier frame.
			view.canvas = null;

			try
			{
				// lockCanvas returns null when the surface is not available, and that frame is
				// then skipped.
				view.canvas = holder.lockCanvas(null);
				if (view.canvas != null)
				{

					// The background is the current turn's colour during a game and white
					// otherwise; on pause, a gray fill paints over either.
					if (view.startButton.on)
					{
						view.canvas.drawColor(view.activity.gameState.tintColor);
					} else
					{
						view.canvas.drawColor(Color.WHITE);
					}

					if (view.pauseButton.on)
					{
						view.canvas.drawColor(Color.GRAY);
					}

					//Start button
					view.startButton.draw(view.canvas);


					// Settings and help expand only while no game runs, and pause only while one
					// does, since pause takes the negation of settings.
					view.settingsButton.expanding = !view.startButton.on;
					view.settingsButton.draw(view.canvas);

					view.helpButton.expanding = view.settingsButton.expanding;
					view.helpButton.draw(view.canvas);

					view.pauseButton.expanding = !view.settingsButton.expanding;
					// When startButton.on is false, the block below clears pauseButton.on, so a
					// stopped game never stays paused. While it is true, the block shows turnIndex
					// + 1, so players read from #1, and draws the sprite at gameState.limbIndex.
					view.pauseButton.draw(view.canvas);

					// Begin drawing
					if (view.startButton.on)
					{

						//Draw current moving phase
						drawCenteredText(view.screenWidth / 2, (int) (view.screenHeight / 100f * 80),
								view.activity.gameState.describeTurn(), paint, Color.DKGRAY, textSize);

						//Draw player number
						drawCenteredText(view.screenWidth / 100 * 85, (int) (view.screenHeight / 100 * 20f),
								"#" + String.valueOf(view.activity.gameState.turnIndex+1), paint, Color.DKGRAY, numberTextSize);

					} else view.pauseButton.on = false;


					//Draw current image
					if (view.startButton.on)
					{
						//Draw the images
						view.activity.limbSprites[view.activity.gameState.limbIndex].draw(view.canvas);
					}


				} // end then

			} // end try

			finally
			{
				// display canvas's contents on the CustomView
				if (view.canvas != null)
				{
					// Posting in finally releases the lock even if drawing throws.
					holder.unlockCanvasAndPost(view.canvas);
				} // end if
			} // end finally

		} // end while
	} // end method run
} // end class GameThread
