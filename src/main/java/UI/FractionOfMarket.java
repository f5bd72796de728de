/*
 * Shows market-share percentages over a one-year window. Menu parses the start from the shared
 * reader, and printStats asks FractionOfMarketDB.selectStats for the window from that start to one
 * year later.
 */
package UI;

import RDG.FractionOfMarketDB;

import java.io.BufferedReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class FractionOfMarket {

    public static void printStats(Timestamp from) throws SQLException {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        // The end is one calendar year after the start, added through Calendar so month lengths
        // and leap years are respected.
        c.add(Calendar.YEAR, 1);
        Timestamp to = new Timestamp(c.getTimeInMillis());
        Map<String, String> res = FractionOfMarketDB.selectStats(from, to);
        // A null or empty result prints the not-found message and skips the header.
        if (res == null || res.size() == 0) {
            System.out.println("Nenašiel som v danom dátume žiadne lety");
            return;
        }
        System.out.println("Od " + from + " do " + to);
        System.out.println("%\t\tID");
        // Keys are printed as IDs and values as percents, in the map's keySet order; no sorting is
        // done here.
        for (String s : res.keySet()) {
            System.out.println(res.get(s) + "%\t" + s);
        }
    }

    public static void Menu() {
        BufferedReader input = Menu.input;
        try {
            System.out.println("Ok, zistiť podiel na trhu. Zadaj dátum od ktorého budeme rátať rok (YYYY-MM-DD HH:MM:SS)");
            // Input in any other format makes Timestamp.valueOf throw IllegalArgumentException,
            // which is caught and printed.
            Timestamp from = Timestamp.valueOf(input.readLine());
            printStats(from);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
