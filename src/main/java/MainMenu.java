/*
 * Shows an implicit list holding Play and Exit. Choosing Play builds a GamePlay from the MIDlet
 * and this menu, shows it, then starts it; any other selection ends the MIDlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class MainMenu
        extends List
        implements CommandListener {

    MIDlet midlet;

    public MainMenu(MIDlet mid) {
        super("Menu", List.IMPLICIT);
        this.midlet = mid;
        append("Play", null);
        append("Exit", null);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // Goes by the selected index, not by the command received, so index 0 always means Play.
        if (getSelectedIndex() == 0) {
            GamePlay game = new GamePlay(midlet, this);
            Display.getDisplay(midlet).setCurrent(game);
            game.start();
        } else {
            midlet.notifyDestroyed();
        }
    }
}
