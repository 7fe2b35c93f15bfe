/*
 * Shows a finished game's score in white on a full-screen black canvas, adding a line when
 * setHighScore(true) was called, and then hands the display back to the menu. Callers set the
 * score and the flag first and then call start, which runs the drawing loop on a new thread. The
 * MIDlet and menu passed to the constructor are the only state kept for the return.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public class ScoreSplashScreen
        extends GameCanvas
        implements Runnable {

    MIDlet midlet;
    MainMenu menu;
    int flag = 1;
    int gameTime = 0;
    int score = 0;
    boolean highScore = false;

    public ScoreSplashScreen(MIDlet mid, GamePlay game, MainMenu men) {
        super(false);
        setFullScreenMode(true);
        this.midlet = mid;
        this.menu = men;
    }

    public void putScore(int s) {
        score = s;
    }

    public void setHighScore(boolean h) {
        highScore = h;
    }

    public void start() {
        new Thread(this).start();
    }

    public void run() {
        //show the score for about three seconds, then the menu
        while (flag == 1) {
            Graphics g = getGraphics();
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("Score " + score, 3, 3, 0);
            if (highScore) {
                g.drawString("New high score", 3, 23, 0);
            }
            flushGraphics();

            gameTime++;
            // gameTime counts frames, not seconds: the hundredth frame sets flag to 0 and makes
            // the menu current, and the loop exits after that frame's sleep.
            if (gameTime >= 100) {
                flag = 0;
                Display.getDisplay(midlet).setCurrent(menu);
            }
            try {
                Thread.sleep(30);
            } catch (Exception e) {
            }
        }
    }
}
