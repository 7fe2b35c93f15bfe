/*
 * Checks keypad steering on a phone without pointer events, entering the game from the menu's
 * default selection and then reading rectUY1d and rectUX1 from GamePlay. The test expects key 5 to
 * give direction 10 and leave rectUX1 unchanged, key 1 to give 0 while keys 0 and pound leave it
 * at 0, the RIGHT game action to give 6, and star to end the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs GameMidlet on the keypad phone of stubs/keypad-phone.xml, which has no pointer events.
public class KeypadTest {

    DisplayAccess screen;
    GamePlay game;

    // presses the key until the square's direction is direction
    void press(int keyCode, int direction) throws Exception {
        // Keeps pressing until the direction reads as wanted, since a press may not be handled at
        // once; it fails after about 10 s.
        GamePlayTest.waitFor(() -> {
            screen.keyPressed(keyCode);
            return game.rectUY1d == direction;
        });
    }

    @Test
    public void theKeysSteerTheSquareAndStarEndsTheMidlet() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "-d", "stubs/keypad-phone.xml", "GameMidlet"});
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        screen = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        GamePlayTest.waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof MainMenu);
        MainMenu menu = (MainMenu) Display.getDisplay(midlet).getCurrent();
        // No index is set here, so this relies on the implicit list selecting its first entry,
        // Play.
        menu.commandAction(List.SELECT_COMMAND, menu);
        GamePlayTest.waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof GamePlay);
        game = (GamePlay) Display.getDisplay(midlet).getCurrent();

        press(GameCanvas.KEY_NUM5, 10);
        int x = game.rectUX1;
        Thread.sleep(200);
        assertEquals(x, game.rectUX1);

        press(GameCanvas.KEY_NUM1, 0);
        screen.keyPressed(GameCanvas.KEY_NUM0);
        screen.keyPressed(GameCanvas.KEY_POUND);
        Thread.sleep(200);
        assertEquals(0, game.rectUY1d);

        press(game.getKeyCode(GameCanvas.RIGHT), 6);
        press(GameCanvas.KEY_NUM5, 10);

        screen.keyPressed(GameCanvas.KEY_STAR);
        GamePlayTest.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
