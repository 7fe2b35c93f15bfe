/*
 * Runs a dodging game on a full-screen canvas. A blue 20-pixel square, steered by keys or by
 * dragging, must avoid white squares that bounce around the screen, and the round ends when one
 * touches it. start() spawns a thread whose run() calls initialize() to place the squares and
 * start looping music, then repeats updateScreen() every sleepTime milliseconds while flag is 1.
 * Each frame draws the elapsed count, the close image and the player, then calls moveRect() for
 * the player and for one to ten opponents, the number growing with gameTime. All position, speed
 * and direction state lives in shared fields, and a collision found by moveRect() calls
 * stopGamePlay(), which records the score, shows the score screen, stops the music and clears flag
 * so the loop ends.
 */
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class GamePlay
        extends GameCanvas
        implements Runnable, CommandListener, PlayerListener {

    /**
     * Milliseconds the loop sleeps after each frame; initialize() sets it back to 30 every round.
     */
    int sleepTime = 30;
    MIDlet midlet;
    Random rand;
    MainMenu menu;
    HighScores hs;
    Thread runner;
    boolean screenFlag = false;
    /**
     * 1 while a round is running; run() loops only while it is 1, and once stopGamePlay() sets it
     * to 0, later calls to stopGamePlay() return at once.
     */
    int flag = 1;
    /**
     * Top-left corner of the player's square; initialize() replaces these starting values with the
     * screen centre.
     */
    int rectUX1 = 150;
    int rectUY1 = 150;
    /**
     * Player direction code, using the same codes as moveRect(); 2 moves down and right, and a
     * code above 7, such as 10, leaves the player still.
     */
    int rectUY1d = 2;
    /**
     * Top-left corners of opponents 1 to 10; the number in each name matches the argument n passed
     * to moveRect().
     */
    int rectX1 = 0;
    int rectX2 = 0;
    int rectX3 = 0;
    int rectX4 = 0;
    int rectX5 = 0;
    int rectX6 = 0;
    int rectX7 = 0;
    int rectX8 = 0;
    int rectX9 = 0;
    int rectX10 = 0;
    int rectY1 = 0;
    int rectY2 = 0;
    int rectY3 = 0;
    int rectY4 = 0;
    int rectY5 = 0;
    int rectY6 = 0;
    int rectY7 = 0;
    int rectY8 = 0;
    int rectY9 = 0;
    int rectY10 = 0;
    /**
     * Side length of each opponent; one value is used as both width and height, so every opponent
     * is a square.
     */
    int rectX1W = 0;
    int rectX2W = 0;
    int rectX3W = 0;
    int rectX4W = 0;
    int rectX5W = 0;
    int rectX6W = 0;
    int rectX7W = 0;
    int rectX8W = 0;
    int rectX9W = 0;
    int rectX10W = 0;
    /**
     * Direction codes of the opponents, read and written by moveRect(). initialize() does not
     * reset them, so a later round starts with the directions the previous round left behind.
     */
    int rectY1d = 2;
    int rectY2d = 2;
    int rectY3d = 0;
    int rectY4d = 0;
    int rectY5d = 2;
    int rectY6d = 2;
    int rectY7d = 0;
    int rectY8d = 0;
    int rectY9d = 0;
    int rectY10d = 0;
    /**
     * Per-axis speeds in pixels per frame; moveRect() adds or subtracts them but never changes
     * them, so a speed of 0 freezes that axis for the whole round.
     */
    int rectX1V = 0;
    int rectX2V = 0;
    int rectX3V = 0;
    int rectX4V = 0;
    int rectX5V = 0;
    int rectX6V = 0;
    int rectX7V = 0;
    int rectX8V = 0;
    int rectX9V = 0;
    int rectX10V = 0;
    int rectY1V = 0;
    int rectY2V = 0;
    int rectY3V = 0;
    int rectY4V = 0;
    int rectY5V = 0;
    int rectY6V = 0;
    int rectY7V = 0;
    int rectY8V = 0;
    int rectY9V = 0;
    int rectY10V = 0;
    InputStream inputStream;
    /**
     * Music player created by startMusic() on each initialize() and closed by stopGamePlay().
     */
    Player player;
    /**
     * Score screen built once in the constructor and reused for every round.
     */
    ScoreSplashScreen score;
    /**
     * Ends the round once. Several opponents can touch the player in the same frame and each one
     * calls this, so the flag check lets only the first call act.
     */
    private void stopGamePlay() {
        if (flag == 0) return;
        try {
            hs.openRecStore();

            String s = hs.writeRecord("" + this.gameTime);

            score.putScore(this.gameTime);
            // writeRecord answers with a non-empty string when the stored time counts as a high
            // score, and that decides which result the score screen shows.
            if (!s.equals("")) {
                System.out.println("Highscore" + s);
                score.setHighScore(true);
            } else {
                score.setHighScore(false);
            }
            hs.closeRecStore();

            score.flag = 1;
            Display.getDisplay(midlet).setCurrent(score);
            score.start();

            score.gameTime = 0;
            // Cleared only after the score screen is up; run() sees it when the current frame ends
            // and exits. If an earlier step throws, the catch swallows it, flag stays 1 and the
            // game keeps running until the next collision tries again.
            flag = 0;
            // The track is stopped and released here; the next initialize() creates a fresh
            // player.
            player.stop();
            player.close();
        } catch (Exception e) {
        }
    }

    /**
     * super(false) keeps key events flowing to keyPressed(). No other field is set here, so rand,
     * hs, score and midlet stay null.
     */
    public GamePlay() {
        super(false);

    }
    Image close;

    /**
     * Builds the score screen with a reference back to this canvas and switches to full-screen
     * mode, so the sizes that initialize() later reads from getWidth() and getHeight() are those
     * of the whole screen.
     */
    public GamePlay(MIDlet mid, MainMenu men) {
        super(false);

       score = new ScoreSplashScreen(mid, this, men);

        setFullScreenMode(true);
        this.midlet = mid;
        this.menu = men;
        rand = new Random();
        hs = new HighScores();

        try {
            // If the image cannot be loaded, the exception is ignored and close stays null.
            close=Image.createImage("/close.png");
        } catch (Exception e) {
        }

    }

    /**
     * Loads and starts the background track. A loop count of -1 makes it repeat without end, and
     * any failure is swallowed, so the game then runs without sound.
     */
    public void startMusic() {
        try {
            inputStream = getClass().getResourceAsStream("/music1.mp3");
            player = Manager.createPlayer(inputStream, "audio/mpeg");
            // prefetch() acquires the resources needed for playback before start(), so the music
            // begins without a loading delay.
            player.prefetch();
            player.addPlayerListener(this);
            player.setLoopCount(-1);
            player.start();

        } catch (Exception e) {
        }
    }

    /**
     * Resets all per-round state from the current screen size. run() calls it at the start of
     * every round, so each round gets fresh positions, sizes and speeds.
     */
    public void initialize() {
        //get the dimensions of the screen
        int w = getWidth();
        int h = getHeight();


        //initialization for game algo
        sleepTime = 30;

        // The player's top-left corner starts at the screen centre, so the square extends 20
        // pixels right of and below it.
        rectUX1 = w / 2;
        rectUY1 = h / 2;
        rectUY1d = 2;

        // Each opponent starts at a random point on one edge: 1, 5 and 9 on the top, 2, 6 and 10
        // on the left, 3 and 7 on the bottom, 4 and 8 on the right. On a 240 by 320 screen, rectX1
        // falls in 0 to 239 while rectY1 is 0.
        rectX1 = rand.nextInt(w);
        rectX2 = 0;
        rectX3 = rand.nextInt(w);
        rectX4 = w;
        rectX5 = rand.nextInt(w);
        rectX6 = 0;
        rectX7 = rand.nextInt(w);
        rectX8 = w;
        rectX9 = rand.nextInt(w);
        rectX10 = 0;
        rectY1 = 0;
        rectY2 = rand.nextInt(h);
        rectY3 = h;
        rectY4 = rand.nextInt(h);
        rectY5 = 0;
        rectY6 = rand.nextInt(h);
        rectY7 = h;
        rectY8 = rand.nextInt(h);
        rectY9 = 0;
        rectY10 = rand.nextInt(h);
        // Taking the larger of two draws from 0 to 24 pushes sizes up. A side below 5 needs both
        // draws below 5, a 25 in 625 chance, while a side of 20 or more comes up 225 times in 625.
        rectX1W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX2W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX3W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX4W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX5W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX6W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX7W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX8W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX9W = Math.max(rand.nextInt(25), rand.nextInt(25));
        rectX10W = Math.max(rand.nextInt(25), rand.nextInt(25));
        // Speeds use the same larger-of-two draw over 0 to 4; an axis gets speed 0 only when both
        // draws are 0, a 1 in 25 chance.
        rectX1V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX2V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX3V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX4V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX5V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX6V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX7V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX8V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX9V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectX10V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY1V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY2V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY3V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY4V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY5V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY6V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY7V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY8V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY9V = Math.max(rand.nextInt(5), rand.nextInt(5));
        rectY10V = Math.max(rand.nextInt(5), rand.nextInt(5));

        // Both counters restart, so loadOpponents() again begins with a single opponent.
        ticks = 0;
        gameTime = 0;

        //start the music player
        startMusic();
    }
    /**
     * Frames drawn in this round; run() derives gameTime from it.
     */
    int ticks = 0;
    /**
     * Score and difficulty clock, equal to ticks divided by 15, so 150 frames give 10.
     */
    int gameTime = 0;

    /**
     * Body of the game thread started by start(). The loop runs only while flag is 1, so flag must
     * be 1 before start() is called, or the round ends right after initialize().
     */
    public void run() {
        //initialize the game algorithm!
        initialize();
        try {
            // Any exception here, including one from a player that startMusic() could not create,
            // is caught, so the loop still starts.
            player.start();
        } catch (Exception ex) {
        }
        //main game loop
        while (flag == 1) {
            ticks++;
            // Integer division steps gameTime up once every 15 frames: ticks 149 gives 9 and ticks
            // 150 gives 10, which is when a second opponent appears.
            gameTime = ticks / 15;


            //update the screen
            updateScreen(getGraphics());

            //wait for some time
            try {
                // A frame lasts sleepTime plus the time it took to draw, so gameTime counts
                // frames, not wall-clock seconds.
                Thread.sleep(sleepTime);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each call starts another thread running run(); two running threads would both move and draw
     * the same fields.
     */
    public void start() {
        runner = new Thread(this);
        runner.start();
    }

    /**
     * Draws one frame into the GameCanvas off-screen buffer and then shows it with
     * flushGraphics(). The background goes first because the buffer still holds the previous
     * frame's pixels.
     */
    public void updateScreen(Graphics g) {
        //create the background for game
        createBackground(g);

        loadOpponents(g);

        flushGraphics();



    }

    public void createBackground(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());

    }
    /**
     * Shared by all GamePlay instances; keyPressed() and pointerPressed() store a new table in it
     * each time before handing it to VservManager.
     */
    static Hashtable configHashTable;
    /**
     * Draws the elapsed count, the close image and the player, moves the player, then draws and
     * moves the opponents. The count grows with gameTime: 1 below 10, then 2 from 10, 3 from 25, 4
     * from 40, 5 from 60, 6 from 80, 7 from 100 and 8 from 120 through 150.
     */
    public void loadOpponents(Graphics g) {

        g.setColor(255, 255, 255);
        g.drawString("" + gameTime, 3, 3, 0);
        // The close image is drawn at a fixed x of 220, matching the tap area in pointerPressed(),
        // whatever the screen width.
        g.drawImage(close, 220, 0, 0);
        g.setColor(0x0000ff);
        // The player is always 20 by 20; point_in_rectangle() and rectangle_overlaps() use the
        // same size.
        g.fillRect(rectUX1, rectUY1, 20, 20);
        // The player moves before any opponent, so this frame's collision tests compare the
        // opponents against the player's new position.
        moveRect(0);
        if (gameTime < 10) {
            g.setColor(255, 255, 255);
            // Each opponent is drawn and then moved, so the position on screen is the one
            // moveRect() tests for collision; the moved position appears in the next frame.
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

        } else if (gameTime >= 10 && gameTime < 25) {

            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

        } else if (gameTime >= 25 && gameTime < 40) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

        } else if (gameTime >= 40 && gameTime < 60) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

        } else if (gameTime >= 60 && gameTime < 80) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

        } else if (gameTime >= 80 && gameTime < 100) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

            g.setColor(255, 255, 255);
            g.fillRect(rectX6, rectY6, rectX6W, rectX6W);
            moveRect(6);

        } else if (gameTime >= 100 && gameTime < 120) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

            g.setColor(255, 255, 255);
            g.fillRect(rectX6, rectY6, rectX6W, rectX6W);
            moveRect(6);

            g.setColor(255, 255, 255);
            g.fillRect(rectX7, rectY7, rectX7W, rectX7W);
            moveRect(7);

        } else if (gameTime >= 120 && gameTime <= 150) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

            g.setColor(255, 255, 255);
            g.fillRect(rectX6, rectY6, rectX6W, rectX6W);
            moveRect(6);

            g.setColor(255, 255, 255);
            g.fillRect(rectX7, rectY7, rectX7W, rectX7W);
            moveRect(7);

            g.setColor(255, 255, 255);
            g.fillRect(rectX8, rectY8, rectX8W, rectX8W);
            moveRect(8);

        } else if (gameTime >= 150 && gameTime <= 200) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

            g.setColor(255, 255, 255);
            g.fillRect(rectX6, rectY6, rectX6W, rectX6W);
            moveRect(6);

            g.setColor(255, 255, 255);
            g.fillRect(rectX7, rectY7, rectX7W, rectX7W);
            moveRect(7);

            g.setColor(255, 255, 255);
            g.fillRect(rectX8, rectY8, rectX8W, rectX8W);
            moveRect(8);

            g.setColor(255, 255, 255);
            g.fillRect(rectX9, rectY9, rectX9W, rectX9W);
            moveRect(9);

        } else if (gameTime >= 200) {
            g.setColor(255, 255, 255);
            g.fillRect(rectX1, rectY1, rectX1W, rectX1W);
            moveRect(1);

            g.setColor(255, 255, 255);
            g.fillRect(rectX2, rectY2, rectX2W, rectX2W);
            moveRect(2);

            g.setColor(255, 255, 255);
            g.fillRect(rectX3, rectY3, rectX3W, rectX3W);
            moveRect(3);

            g.setColor(255, 255, 255);
            g.fillRect(rectX4, rectY4, rectX4W, rectX4W);
            moveRect(4);

            g.setColor(255, 255, 255);
            g.fillRect(rectX5, rectY5, rectX5W, rectX5W);
            moveRect(5);

            g.setColor(255, 255, 255);
            g.fillRect(rectX6, rectY6, rectX6W, rectX6W);
            moveRect(6);

            g.setColor(255, 255, 255);
            g.fillRect(rectX7, rectY7, rectX7W, rectX7W);
            moveRect(7);

            g.setColor(255, 255, 255);
            g.fillRect(rectX8, rectY8, rectX8W, rectX8W);
            moveRect(8);

            g.setColor(255, 255, 255);
            g.fillRect(rectX9, rectY9, rectX9W, rectX9W);
            moveRect(9);

            g.setColor(255, 255, 255);
            g.fillRect(rectX10, rectY10, rectX10W, rectX10W);
            moveRect(10);

        }

    }

    /**
     * Advances object i by one step: 0 is the player, with speed 3 on each axis, and 1 to 10 are
     * opponents. It copies that object's fields into locals, moves and bounces them, tests
     * opponents against the player and writes the locals back. Any other i leaves every local at 0
     * and writes nothing, so nothing changes.
     */
    public void moveRect(int i) {


        int rectX = 0;
        int rectY = 0;
        int rectDirection = 0;
        int rectXvel = 0;
        int rectYvel = 0;
        if (i == 1) {
            rectX = rectX1;
            rectY = rectY1;
            rectXvel = rectX1V;
            rectYvel = rectY1V;
            rectDirection = rectY1d;

        } else if (i == 2) {
            rectX = rectX2;
            rectY = rectY2;
            rectXvel = rectX2V;
            rectYvel = rectY2V;
            rectDirection = rectY2d;
        } else if (i == 3) {

            rectX = rectX3;
            rectY = rectY3;
            rectXvel = rectX3V;
            rectYvel = rectY3V;
            rectDirection = rectY3d;
        } else if (i == 4) {
            rectX = rectX4;
            rectY = rectY4;
            rectXvel = rectX4V;
            rectYvel = rectY4V;
            rectDirection = rectY4d;
        } else if (i == 5) {
            rectX = rectX5;
            rectY = rectY5;
            rectXvel = rectX5V;
            rectYvel = rectY5V;
            rectDirection = rectY5d;
        } else if (i == 6) {
            rectX = rectX6;
            rectY = rectY6;
            rectXvel = rectX6V;
            rectYvel = rectY6V;
            rectDirection = rectY6d;
        } else if (i == 7) {

            rectX = rectX7;
            rectY = rectY7;
            rectXvel = rectX7V;
            rectYvel = rectY7V;
            rectDirection = rectY7d;
        } else if (i == 8) {

            rectX = rectX8;
            rectY = rectY8;
            rectXvel = rectX8V;
            rectYvel = rectY8V;
            rectDirection = rectY8d;
        } else if (i == 9) {
            rectX = rectX9;
            rectY = rectY9;
            rectXvel = rectX9V;
            rectYvel = rectY9V;
            rectDirection = rectY9d;
        } else if (i == 10) {
            rectX = rectX10;
            rectY = rectY10;
            rectXvel = rectX10V;
            rectYvel = rectY10V;
            rectDirection = rectY10d;
        } else if (i == 0) {
            rectX = rectUX1;
            rectY = rectUY1;
            rectXvel = 3;
            rectYvel = 3;
            rectDirection = rectUY1d;
        }



        // Direction codes: 0 up-left, 1 up-right, 2 down-right, 3 down-left, 4 up, 5 left, 6
        // right, 7 down. Any other code, such as the 10 set by key 5 or by dragging, matches none
        // of them, so the object stays where it is.
        if (rectDirection == 0) {
            rectX -= rectXvel;
            rectY -= rectYvel;
        } else if (rectDirection == 1) {
            rectX += rectXvel;
            rectY -= rectYvel;

        } else if (rectDirection == 2) {
            rectX += rectXvel;
            rectY += rectYvel;

        } else if (rectDirection == 3) {
            rectX -= rectXvel;
            rectY += rectYvel;

        } else if (rectDirection == 4) {
            rectY -= rectYvel;
        } else if (rectDirection == 5) {
            rectX -= rectXvel;
        } else if (rectDirection == 6) {
            rectX += rectXvel;
        } else if (rectDirection == 7) {
            rectY += rectYvel;
        }



        // Only the first matching branch runs, so a square past a corner turns one axis per step.
        // Example: direction 0 at x 2, y 1 with speed 3 moves to -1, -2, and x < 0 turns it to 1.
        // The next step reaches 2, -5, and y < 0 then turns it to 2.
        if (rectDirection == 0 && rectX < 0) {
            rectDirection = 1;
        } else if (rectDirection == 0 && rectY < 0) {
            rectDirection = 3;
        } else if (rectDirection == 1 && rectY < 0) {
            rectDirection = 2;
        } else if (rectDirection == 1 && rectX > getWidth()) {
            rectDirection = 0;
        } else if (rectDirection == 2 && rectY > getHeight()) {
            rectDirection = 1;
        } else if (rectDirection == 2 && rectX > getWidth()) {
            rectDirection = 3;
        } else if (rectDirection == 3 && rectY > getHeight()) {
            rectDirection = 0;
        } else if (rectDirection == 3 && rectX < 0) {
            rectDirection = 2;
        } else if (rectDirection == 4 && rectY < 0) {
            rectDirection = 7;
        } else if (rectDirection == 5 && rectX < 0) {
            rectDirection = 6;
        } else if (rectDirection == 6 && rectX > getWidth()) {
            rectDirection = 5;
        } else if (rectDirection == 7 && rectY > getHeight()) {
            rectDirection = 4;
        }

        // Uses the opponent's fields, which still hold its position from before this step, against
        // the player's position moved earlier in the frame; the player itself (i == 0) is never
        // tested.
        if (i == 1 && rectangle_overlaps(rectX1, rectY1, rectX1W)) {
            stopGamePlay();
        }

        if (i == 2 && rectangle_overlaps(rectX2, rectY2, rectX2W)) {
            stopGamePlay();
        }
        if (i == 3 && rectangle_overlaps(rectX3, rectY3, rectX3W)) {
            stopGamePlay();
        }

        if (i == 4 && rectangle_overlaps(rectX4, rectY4, rectX4W)) {
            stopGamePlay();
        }
        if (i == 5 && rectangle_overlaps(rectX5, rectY5, rectX5W)) {
            stopGamePlay();
        }



        if (i == 6 && rectangle_overlaps(rectX6, rectY6, rectX6W)) {
            stopGamePlay();
        }

        if (i == 7 && rectangle_overlaps(rectX7, rectY7, rectX7W)) {
            stopGamePlay();
        }
        if (i == 8 && rectangle_overlaps(rectX8, rectY8, rectX8W)) {
            stopGamePlay();
        }

        if (i == 9 && rectangle_overlaps(rectX9, rectY9, rectX9W)) {
            stopGamePlay();
        }
        if (i == 10 && rectangle_overlaps(rectX10, rectY10, rectX10W)) {
            stopGamePlay();
        }

        // Speeds are written back unchanged. For the player, only position and direction are
        // stored, since its speed is always 3.
        if (i == 1) {
            rectX1 = rectX;
            rectY1 = rectY;
            rectX1V = rectXvel;
            rectY1V = rectYvel;
            rectY1d = rectDirection;

        } else if (i == 2) {
            rectX2 = rectX;
            rectY2 = rectY;
            rectX2V = rectXvel;
            rectY2V = rectYvel;
            rectY2d = rectDirection;
        } else if (i == 3) {

            rectX3 = rectX;
            rectY3 = rectY;
            rectX3V = rectXvel;
            rectY3V = rectYvel;
            rectY3d = rectDirection;
        } else if (i == 4) {
            rectX4 = rectX;
            rectY4 = rectY;
            rectX4V = rectXvel;
            rectY4V = rectYvel;
            rectY4d = rectDirection;
        } else if (i == 5) {
            rectX5 = rectX;
            rectY5 = rectY;
            rectX5V = rectXvel;
            rectY5V = rectYvel;
            rectY5d = rectDirection;
        } else if (i == 6) {
            rectX6 = rectX;
            rectY6 = rectY;
            rectX6V = rectXvel;
            rectY6V = rectYvel;
            rectY6d = rectDirection;
        } else if (i == 7) {

            rectX7 = rectX;
            rectY7 = rectY;
            rectX7V = rectXvel;
            rectY7V = rectYvel;
            rectY7d = rectDirection;
        } else if (i == 8) {

            rectX8 = rectX;
            rectY8 = rectY;
            rectX8V = rectXvel;
            rectY8V = rectYvel;
            rectY8d = rectDirection;
        } else if (i == 9) {
            rectX9 = rectX;
            rectY9 = rectY;
            rectX9V = rectXvel;
            rectY9V = rectYvel;
            rectY9d = rectDirection;
        } else if (i == 10) {
            rectX10 = rectX;
            rectY10 = rectY;
            rectX10V = rectXvel;
            rectY10V = rectYvel;
            rectY10d = rectDirection;
        } else if (i == 0) {
            rectUX1 = rectX;
            rectUY1 = rectY;
            rectUY1d = rectDirection;
        }

    }

    /**
     * Required by CommandListener; no action is taken for any command.
     */
    public void commandAction(Command c, Displayable d) {
    }

    /**
     * Keys steer only on devices without pointer events; touch devices use dragging instead. The
     * keypad works like a compass: 1, 3, 7 and 9 give diagonals, and 2, 4, 6 and 8, or the
     * matching game actions, give straight moves. A direction stays until another key changes it
     * or a bounce turns it.
     */
    protected void keyPressed(int keyCode) {
        if (!this.hasPointerEvents()) {



            // choose the player's direction from the pressed keys
            if (keyCode == GameCanvas.KEY_NUM1) {
                rectUY1d = 0;
            } else if (keyCode == GameCanvas.KEY_NUM2
                    || getGameAction(keyCode) == GameCanvas.UP) {
                rectUY1d = 4;
            } else if (keyCode == GameCanvas.KEY_NUM3) {
                rectUY1d = 1;
            } else if (keyCode == GameCanvas.KEY_NUM4
                    || getGameAction(keyCode) == GameCanvas.LEFT) {
                rectUY1d = 5;
            } else if (keyCode == GameCanvas.KEY_NUM5) {
                // 10 matches no movement code and no bounce rule, so the player stops where it is.
                rectUY1d = 10;
            } else if (keyCode == GameCanvas.KEY_NUM6
                    || getGameAction(keyCode) == GameCanvas.RIGHT) {
                rectUY1d = 6;
            } else if (keyCode == GameCanvas.KEY_NUM7) {
                rectUY1d = 3;
            } else if (keyCode == GameCanvas.KEY_NUM8
                    || getGameAction(keyCode) == GameCanvas.DOWN) {
                rectUY1d = 7;
            } else if (keyCode == GameCanvas.KEY_NUM9) {
                rectUY1d = 2;
            } else if (keyCode == GameCanvas.KEY_STAR) {
              
              // Star puts a new configuration table in the shared static field, passes it with the
              // MIDlet to VservManager and calls showAtEnd(). flag is not touched, so the game
              // loop keeps running.
              configHashTable = new Hashtable();
              configHashTable.put("staticAdOnlyOnFailure", "false");
              configHashTable.put("zoneId", "YOUR_ZONE_ID");
              configHashTable.put("viewMandatory", "true");
              configHashTable.put("showAt", "both");
              configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
              configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
              configHashTable.put("staticAdPosition", "0");
              configHashTable.put("staticAdTemplate", "staticAd_end.txt");
              configHashTable.put("showAds", "true");
              configHashTable.put("adTitle", "CLicking on ads gives money");
              configHashTable.put("fetchDataMessage", "CLicking on ads gives money");
              configHashTable.put("viewMandatoryMessage", "Data Connection Unavailable");
              VservManager eventsManager = new VservManager(midlet,
                  configHashTable);
              eventsManager.showAtEnd();
            }




        }
    }

    /**
     * Required by PlayerListener; player events are ignored, and looping relies on
     * setLoopCount(-1) instead.
     */
    public void playerUpdate(Player player, String event, Object eventData) {
    }

    /**
     * Dragging puts the player's top-left corner under the finger and sets direction 10, so
     * moveRect() does not move it between drag events. The position is not clamped, so the square
     * can sit partly off screen.
     */
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);

        rectUY1d = 10;
        rectUX1 = x;
        rectUY1 = y;

    }

    protected void pointerPressed(int x, int y) {

        // Inclusive 20 by 20 hit area over the close image drawn at 220, 0; taps anywhere else do
        // nothing.
        if (x>=220&&x<=240&&y>=0&&y<=20) {
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("showAt", "both");
            configHashTable.put("staticAdResource",
                                "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens",
                                "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            configHashTable.put("adTitle", "CLicking on ads gives money");
            configHashTable.put("fetchDataMessage", "CLicking on ads gives money");
            configHashTable.put("viewMandatoryMessage",
                                "Data Connection Unavailable");
            VservManager eventsManager = new VservManager(midlet,
                    configHashTable);
            eventsManager.showAtEnd();
            return;
        }









    }

    /**
     * The comparisons are strict, so a point on the square's border, such as A equal to rectUX1,
     * does not count as inside.
     */
    public boolean point_in_rectangle(int A, int B) {

        if (rectUX1 < A && A < rectUX1 + 20 && rectUY1 < B && B < rectUY1 + 20) {
            return true;

        }
        return false;
    }

    // true when the W by W opponent at A, B overlaps the player's 20 by 20 square
    public boolean rectangle_overlaps(int A, int B, int W) {
        // Strict comparisons mean that squares which only touch do not overlap. With the player at
        // 100, 100 and W of 5, an opponent at 118, 110 gives 100 < 123, 118 < 120, 100 < 115 and
        // 110 < 120, so it overlaps, while one at 120, 110 fails 120 < 120.
        return rectUX1 < A + W && A < rectUX1 + 20 && rectUY1 < B + W && B < rectUY1 + 20;
    }
}
