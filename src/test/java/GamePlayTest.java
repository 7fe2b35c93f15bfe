/*
 * Drives the game through the emulator's display as a player would, reading and writing GamePlay's
 * fields so that every collision happens where and when the test chooses. Before each test
 * startMidlet launches GameMidlet and waits for its menu. play enters a game and parks rectUX1 and
 * rectUY1 at 100 with the first opponent stopped, hit forces an ending at a chosen game time, and
 * records counts the saved scores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs GameMidlet on MicroEmulator's headless touch phone, 240 by 320, as a player would.
public class GamePlayTest {

    MIDlet midlet;
    DisplayAccess screen;

    @Before
    public void startMidlet() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "GameMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        screen = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        waitFor(() -> current() instanceof MainMenu);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), then asserts the condition, so a timeout
     * fails the test instead of hanging. The supplier may run many times, which play and hit use
     * to repeat their actions.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    GamePlay play() throws Exception {
        MainMenu menu = (MainMenu) current();
        menu.setSelectedIndex(0, true);
        menu.commandAction(List.SELECT_COMMAND, menu);
        waitFor(() -> current() instanceof GamePlay);
        GamePlay game = (GamePlay) current();
        // drag the square away from the edges and stop the first opponent far from it,
        // so that nothing hits the square until the test says so
        waitFor(() -> {
            // placed is read before this round's drag and resets, so the loop ends only after a
            // round that already found the wanted values; the opponent's speed and place are
            // rewritten on every round.
            boolean placed = game.rectUX1 == 100 && game.rectUY1 == 100 && game.rectX1V == 0 && game.rectY1V == 0;
            screen.pointerDragged(100, 100);
            game.rectX1V = 0;
            game.rectY1V = 0;
            game.rectX1 = 200;
            game.rectY1 = 250;
            return placed;
        });
        return game;
    }

    // puts the stopped first opponent, wider than the square, over it once the game time is gameTime
    ScoreSplashScreen hit(GamePlay game, int gameTime) throws Exception {
        waitFor(() -> {
            // Writes ticks as gameTime times 15 (300 for 20) until game.gameTime shows the wanted
            // value, and only then moves the opponent, so the hit lands at that time.
            if (game.gameTime != gameTime) {
                game.ticks = gameTime * 15;
            } else {
                game.rectX1W = 24;
                game.rectX1 = 98;
                game.rectY1 = 98;
            }
            return current() instanceof ScoreSplashScreen;
        });
        return (ScoreSplashScreen) current();
    }

    int records() throws Exception {
        return RecordStore.openRecordStore("HighScores", false).getNumRecords();
    }

    @Test
    public void playFromTheMenuRunsTheGameLoop() throws Exception {
        GamePlay game = play();
        // the second opponent is not in play before 10 s, so where it waits it hits nothing
        game.rectX2W = 10;
        game.rectX2 = 105;
        game.rectY2 = 105;
        int ticks = game.ticks;
        // The game must still be current after ticks has grown by more than 5.
        waitFor(() -> game.ticks > ticks + 5);
        assertSame(game, current());
    }

    @Test
    public void anOpponentOnThePlayerEndsTheGameWithItsScore() throws Exception {
        GamePlay game = play();
        ScoreSplashScreen splash = hit(game, 20);
        assertEquals(20, splash.score);
        assertTrue(splash.highScore);
        // A tick count that stays the same for 200 ms shows the loop stopped with the hit.
        int ticks = game.ticks;
        Thread.sleep(200);
        assertEquals(ticks, game.ticks);
        assertEquals(1, records());
    }

    @Test
    public void aHitEndsTheGameAlsoWhenTheMusicCouldNotStart() throws Exception {
        GamePlay game = play();
        // A null player stands for music that failed to start.
        game.player = null;
        hit(game, 3);
        int ticks = game.ticks;
        Thread.sleep(200);
        assertEquals(ticks, game.ticks);
        assertEquals(1, records());
    }

    @Test
    public void theSplashGoesBackToTheMenuWhereALowerScoreIsNoHighScore() throws Exception {
        MainMenu menu = (MainMenu) current();
        hit(play(), 20);
        // The splash returns to the same menu, so a second game can start from it; 5 is below the
        // stored 20, giving no high score and two records.
        waitFor(() -> current() == menu);
        ScoreSplashScreen splash = hit(play(), 5);
        assertEquals(5, splash.score);
        assertFalse(splash.highScore);
        assertEquals(2, records());
    }

    @Test
    public void theCloseButtonEndsTheMidletAndOtherTouchesDoNot() throws Exception {
        GamePlay game = play();
        // This press must not end the MIDlet, unlike the later press at 230,10.
        screen.pointerPressed(100, 10);
        // a drag that follows the touch shows that the touch has been handled
        waitFor(() -> {
            screen.pointerDragged(50, 60);
            return game.rectUX1 == 50;
        });
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        screen.pointerPressed(230, 10);
        waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
