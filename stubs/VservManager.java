// Stand-in for VservManager of the Vserv ad SDK, an ad service that is not rebuilt here.
// It shows no ad: showAtEnd() ends the MIDlet, as the game's close button asks.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    MIDlet midlet;

    public VservManager(MIDlet mid, Hashtable config) {
        this.midlet = mid;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
