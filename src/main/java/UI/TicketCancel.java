/*
 * Lists bought tickets, reads an id and cancels that ticket. A non-numeric id or a failing cancel
 * is printed instead of the success line.
 */
package UI;

import RDG.BoughtTicket;

import java.io.BufferedReader;
import java.sql.SQLException;

public class TicketCancel {
    public static void Menu() throws SQLException {
        BufferedReader input = Menu.input;
        try {
            BoughtTickets.print();
            Integer id = Integer.valueOf(input.readLine());
            BoughtTicket.cancel(id);

            System.out.println("Lístok úspešne stornovaný");
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
