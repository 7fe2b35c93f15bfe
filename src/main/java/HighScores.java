/*
 * Keeps scores as decimal text records in the record store named HighScores, which openRecordStore
 * creates when it is absent. openRecStore must run before writeRecord and closeRecStore, since
 * both use the recStore field it sets. All three methods catch and ignore every exception.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class HighScores {

    RecordStore recStore;

    public void openRecStore() {
        try {
            recStore = RecordStore.openRecordStore("HighScores", true);
        } catch (Exception e) {
        }
    }

    // stores the score; returns it when it beats every score stored before, else ""
    public String writeRecord(String score) {
        String best = "";
        try {
            boolean beatsAll = true;
            RecordEnumeration re = recStore.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                // A tie counts against the new score: storing 20 when 20 is already present
                // returns no best, because the test is >=.
                if (Integer.parseInt(new String(re.nextRecord())) >= Integer.parseInt(score)) {
                    beatsAll = false;
                }
            }
            re.destroy();
            // The record is added only after the enumeration is destroyed, so the new score is
            // never compared with itself.
            byte[] rec = score.getBytes();
            recStore.addRecord(rec, 0, rec.length);
            if (beatsAll) {
                best = score;
            }
        } catch (Exception e) {
        }
        return best;
    }

    public void closeRecStore() {
        try {
            recStore.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
