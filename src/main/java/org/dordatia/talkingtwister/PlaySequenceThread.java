package org.dordatia.talkingtwister;

/**
 * Plays one full command per turn: player, side, body part, colour, then that player's wait.
 */
class PlaySequenceThread extends Thread {
    final SoundPlayer owner;
    /**
     * Written from another thread, so volatile for the change to be seen at once.
     */
    private volatile boolean running = false;

    public PlaySequenceThread(SoundPlayer parent) {
        super();
        this.owner = parent;
    }

    public void setRunning(boolean run) {
        this.running = run;
    }

    public void run() {
        while (running) {
            // Updates turnIndex, side, part and colorChoice used for the sound keys below.
            owner.gameState.advanceTurn();

            // Play next player's sound without randomizing
            owner.soundPool.play(
                    (Integer) owner.sounds.get(
                            owner.gameState.turnIndex + 100
                    ),
                    1,
                    1,
                    1,
                    0,
                    1
            );

            // Wait
            try {
                // Fixed gap to let the player name finish before the next word.
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pausing is honoured only between phrases, never in the middle of one.
            owner.waitWhileBusy();

            // Stop execution of commands if running is false
            if (!running) break;

            // Play next left/right recording without randomizing
            owner.soundPool.play(
                    (Integer) owner.sounds.get(owner.gameState.side + 200),
                    1,
                    1,
                    1,
                    0,
                    1
            );

            // Wait
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.waitWhileBusy();

            // Stop execution of commands if running is false
            if (!running) break;

            // Play next hand/leg recording without randomizing
            owner.soundPool.play(
                    (Integer) owner.sounds.get(owner.gameState.part + 300),
                    1,
                    1,
                    1,
                    0,
                    1
            );

            // Wait
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.waitWhileBusy();

            // Stop execution of commands if running is false
            if (!running) break;

            // Play next color recording without randomizing
            owner.soundPool.play(
                    (Integer) owner.sounds.get(owner.gameState.colorChoice + 400),
                    1,
                    1,
                    1,
                    0,
                    1
            );

            // Wait
            try {
                // The player's setting in seconds plus 1.1 s for the colour phrase. Example: 5
                // gives 6100 ms.
                Thread.sleep(owner.waitTimes[owner.gameState.turnIndex] * 1000 + 1100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.waitWhileBusy();
        }

    }
}
