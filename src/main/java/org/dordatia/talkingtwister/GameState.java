/*
 * Holds one game's turn rotation and picks each move at random. startGame must run first: it sets
 * the player count, allocates one Limb per player and clears usedSlots. advanceTurn then moves to
 * the next player and chooses a limb and a colour, marking that player's limbs used until all four
 * are. After that, it only moves a limb to a colour it does not already have. It also sets
 * tintColor for the background, and describeTurn turns side, part and colorChoice into the text
 * shown on screen.
 */
package org.dordatia.talkingtwister;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

class GameState
{

    Context context;

    /**
     * Zero-based current player; GameThread shows it plus one.
     */
    int turnIndex;
    int roundCount;
    int turnCount;

    /**
     * 0 is blue, 1 green, 2 red and 3 yellow, in both the tint switch and describeTurn.
     */
    int colorChoice;
    int tintColor;

    /**
     * side 0 is left and 1 is right, part 0 is hand and 1 is leg, as describeTurn reads them;
     * together they fix limbIndex.
     */
    int side;
    int part;

    private Random random = new Random();
    /**
     * Boxed and null until startGame runs, so advanceTurn must not be called before it.
     */
    Boolean firstTurn;

    Limb[] limbs;

    int limbIndex = 0;

    /**
     * Rows are players and columns are limbs; a 1 marks a limb already placed this game. There are
     * four rows, so at most four players fit.
     */
    int[][] usedSlots =
            {
                    {0, 0, 0, 0},
                    {0, 0, 0, 0},
                    {0, 0, 0, 0},
                    {0, 0, 0, 0}
            };

    public GameState(Context context)
    {
        this.context = context;
        tintColor = Color.WHITE;
    }

    public void advanceTurn()
    {
        // The first call keeps player 0 instead of advancing, so startGame followed by advanceTurn
        // gives player 0 the first move.
        if (firstTurn)
        {
            firstTurn = false;
        } else
        {
            turnIndex++;
        }

        // Wraps after the last player: with turnCount 3, index 3 becomes 0.
        if (turnIndex > turnCount - 1)
        {
            turnIndex = 0;
        }

        // Counts the limbs this player has already placed; 4 means all are down.
        int matrixSum = 0;
        for (int i = 0; i < 4; i++)
        {
            matrixSum += usedSlots[turnIndex][i];
        }
        colorChoice = random.nextInt(4);
        if (matrixSum != 4)
        {
            // Redraws until an unused limb turns up. The loop ends because a sum below 4 means at
            // least one column is still 0.
            do
            {
                side = random.nextInt(2);
                part = random.nextInt(2);

                // The mapping is (0,0) to 0, (1,0) to 1, (0,1) to 2 and (1,1) to 3, that is
                // limbIndex = side + 2*part; for example, side 1 and part 1 give 3.
                if (side == 0 && part == 0)
                {
                    limbIndex = 0;
                }
                if (side == 1 && part == 0)
                {
                    limbIndex = 1;
                }
                if (side == 0 && part == 1)
                {
                    limbIndex = 2;
                }
                if (side == 1 && part == 1)
                {
                    limbIndex = 3;
                }

            } while (usedSlots[turnIndex][limbIndex] == 1);

            // Marks the limb so this player gets a different limb on each later turn until all
            // four are down.
            usedSlots[turnIndex][limbIndex] = 1;

            limbs[turnIndex].setLimbColor(limbIndex,colorChoice);

        } else
        {
            // Every limb is down, so any limb may move and only the colour is constrained.
            side = random.nextInt(2);
            part = random.nextInt(2);
            if (side == 0 && part == 0)
            {
                limbIndex = 0;
            }
            if (side == 1 && part == 0)
            {
                limbIndex = 1;
            }
            if (side == 0 && part == 1)
            {
                limbIndex = 2;
            }
            if (side == 1 && part == 1)
            {
                limbIndex = 3;
            }

            // Redraws the colour until it differs from the limb's current one, so a limb never
            // moves to the colour it already has; with four colours, this always ends.
            while (limbs[turnIndex].checkLimbColor(limbIndex, colorChoice) == true)
            {
                colorChoice = random.nextInt(4);
           }
            limbs[turnIndex].setLimbColor(limbIndex,colorChoice);

        }

        // colorChoice can only be 0 to 3 here, so tintColor is always set.
        switch (colorChoice)
        {
            case 0:
                tintColor = Color.BLUE;
                break;
            case 1:
                tintColor = Color.GREEN;
                break;
            case 2:
                tintColor = Color.RED;
                break;
            case 3:
                tintColor = Color.YELLOW;
                break;
        }
    }

    /**
     * Called for each new game; resets everything advanceTurn depends on.
     */
    public void startGame(int turnCount)
    {
        this.turnCount = turnCount;
        roundCount = 0;
        turnIndex = 0;
        firstTurn = true;
        tintColor = Color.WHITE;

        limbs = new Limb[turnCount];
        for (int i=0; i < limbs.length; i++)
        {
            limbs[i] = new Limb();
        }

        // Clears the whole fixed 4x4 table whatever turnCount is.
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                usedSlots[i][j] = 0;
            }
        }
    }

    /**
     * For example, side 0, part 0 and colorChoice 1 give play_left, then play_hand, then
     * play_color_green, separated by spaces. Before the first advanceTurn, all three values are 0.
     */
    public String describeTurn()
    {
        String s;
        if (side == 0)
        {
            s = context.getResources().getString(R.string.play_left) + " ";
        } else
        {
            s = context.getResources().getString(R.string.play_right) + " ";
        }
        if (part == 0)
        {
            s += context.getResources().getString(R.string.play_hand) + " ";
        } else
        {
            s += context.getResources().getString(R.string.play_leg) + " ";
        }
        switch (colorChoice)
        {
            case 0:
                s += context.getResources().getString(R.string.play_color_blue);
                break;
            case 1:
                s += context.getResources().getString(R.string.play_color_green);
                break;
            case 2:
                s += context.getResources().getString(R.string.play_color_red);
                break;
            case 3:
                s += context.getResources().getString(R.string.play_color_yellow);
                break;
        }

        return s;
    }

}
