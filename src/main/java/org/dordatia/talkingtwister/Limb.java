/*
 * Stores one player's current colour per limb, using GameState's indices: 0 left hand, 1 right
 * hand, 2 left leg, 3 right leg.
 */
package org.dordatia.talkingtwister;

public class Limb
{
    /**
     * All start at 0, so a new Limb reads as colour 0 on every limb.
     */
    public int leftHandColor ;
    public int rightHandColor;
    public int leftLegColor;
    public int rightLegColor;

    public void setLimbColor(int limb,int color){
        switch(limb) {
            case 0:{leftHandColor = color; break;}
            case 1:{rightHandColor = color; break;}
            case 2:{leftLegColor = color; break;}
            case 3:{rightLegColor = color; break;}
        }
    }

    /**
     * Returns true when the limb already has that colour. An index outside 0 to 3 also returns
     * true, because result starts true.
     */
    public boolean checkLimbColor(int limb,int color){
        boolean result = true;
        switch(limb) {
            case 0:{if(leftHandColor != color) result = false; break;}
            case 1:{if(rightHandColor != color) result = false; break;}
            case 2:{if(leftLegColor != color) result = false; break;}
            case 3:{if(rightLegColor != color) result = false; break;}
        }
        return result;
    }

}
