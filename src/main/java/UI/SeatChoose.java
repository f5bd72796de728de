/*
 * Reserves a seat for a bought ticket. It refuses canceled tickets and tickets that already have a
 * seat. It loads the ticket to learn its class, aircraft type and flight, lists the free seats for
 * them, and reserves the seat id the user types.
 */
package UI;

import RDG.BoughtTicket;
import RDG.SeatCount;

import java.io.BufferedReader;
import java.sql.SQLException;

public class SeatChoose {
    public static void Menu() throws SQLException, Exception {
        BufferedReader input = Menu.input;
        try {
            System.out.println("Vyberáme sedadlo. Na ktorý lístok?:");
            BoughtTickets.print();
            Integer ticket_id = Integer.valueOf(input.readLine());

            if (BoughtTicket.ticketCanceled(ticket_id)) {
                System.out.println("Lístok už bol zrušený");
                return;
            }
            
            if (SeatCount.seatExists(ticket_id)) {
                System.out.println("K tomuto lístku už sedadlo existuje..");
                return;
            }

            // findById fills b with the ticket's ids, which printFree needs in the next step.
            BoughtTicket b = new BoughtTicket();
            b.findById(ticket_id);

            System.out.println("Ok, ktoré sedadlo?");
            SeatStuff.printFree(b.getClass_id(), b.getAircraft_type_id(), b.getFlight_id());

            // The typed seat id is not compared with the printed list here.
            Integer seat_id = Integer.valueOf(input.readLine());
            BoughtTicket.reserveSeat(seat_id, ticket_id);
            System.out.println("Sedadlo rezervované");
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
