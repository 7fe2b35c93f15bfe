/*
 * Starts the program by showing a new MainMenu on every startApp; pausing and destroying do
 * nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    public void startApp() {
        Display.getDisplay(this).setCurrent(new MainMenu(this));
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
