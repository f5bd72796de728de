/*
 * Prints every bought ticket from BoughtTicketsFinder.selectAll under a tab-separated header, one
 * row per ticket's toString.
 */
package UI;

import RDG.BoughtTicket;
import RDG.BoughtTicketsFinder;

import java.sql.SQLException;
import java.util.List;

public class BoughtTickets {
    public static void print() throws SQLException {
        System.out.println("id\tf_id\tc_id\tcanceled");
        List<BoughtTicket> res = BoughtTicketsFinder.selectAll();
        for (BoughtTicket r : res) {
            System.out.println(r);
        }
    }
}
