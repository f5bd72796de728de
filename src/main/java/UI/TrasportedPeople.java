/*
 * Prints transport statistics for seven consecutive one-year windows. Each window is passed to
 * TransportedPeopleDB.getStats together with the year before it.
 */
package UI;

import RDG.TransportedPeopleDB;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class TrasportedPeople {
    public static void printStats() throws SQLException {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February; the base is the 1st at midnight with
        // milliseconds cleared.
        c.set(2013, 1,1,0,0,0);
        c.set(Calendar.MILLISECOND, 0);
        Timestamp prev = new Timestamp(c.getTimeInMillis());
        c.add(Calendar.YEAR, 1);
        Timestamp from = new Timestamp(c.getTimeInMillis());
        c.add(Calendar.YEAR, 1);
        Timestamp to = new Timestamp(c.getTimeInMillis());
        // Each pass shifts the window by one year: prev, from and to become from, to and to + 1
        // year. The first window printed therefore runs from base + 2 to base + 3 years and the
        // last from base + 8 to base + 9, and the initial prev is never passed.
        for (int i = 0; i < 7; ++i) {
            prev = from;
            from = to;
            c.add(Calendar.YEAR, 1);
            to = new Timestamp(c.getTimeInMillis());
            System.out.println("Od " + from + " do " + to);
            Map<String, Integer> res = TransportedPeopleDB.getStats(prev, from, to);
            for (String s : res.keySet()) {
                System.out.println(res.get(s) + " \t " + s);
            }
        }
    }

    public static void Menu() {
        try {
            System.out.println("Ok, zistiť rozdiely prepravených osôb.");
            printStats();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
