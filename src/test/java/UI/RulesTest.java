/*
 * Drives the program's jobs through their menus and checks their refusals. Each test sets up
 * models, flights and tickets with the ProgramTest helpers and direct RDG calls, types menu input
 * through run, and then checks both the printed text and the table rows. The rows confirm that a
 * refused step left the data unchanged.
 */
package UI;

import RDG.BoughtTicket;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules that the jobs rest on, with their refusals.
 */
class RulesTest extends ProgramTest {
    @Test
    void routeSearchTakesOnlyReachableFlightsWithFreeSeats() throws Exception {
        routes();
        // Leaves Vienna before flight 1 lands there, so it can't be a transfer.
        flight("OK404", 2, 2, 2, 4, "2030-01-01 08:30:00", "2030-01-01 10:00:00", 1200);
        // Both tickets go to flight 1's business class, which the A320 model fills with two seats.
        ticket(1, 2);
        ticket(1, 2);
        // Two of flight 2's three economy seats are sold; a canceled ticket frees its seat.
        ticket(2, 1);
        ticket(2, 1);
        BoughtTicket.cancel(ticket(2, 1));
        // Three menu 5 searches: from city 1 to city 4, from city 1 to city 2 in class 2, and from
        // the unknown city 9.
        String out = run("5", "1", "4", "2030-01-01 00:00:00", "1", "1", "1", "0",
                "5", "1", "2", "2030-01-01 00:00:00", "2", "1", "1",
                "5", "9", "4", "2030-01-01 00:00:00", "1", "1", "1");
        assertTrue(out.contains("[1, 2]\n"), out);
        assertTrue(out.contains("\t126.0\t1\n"), out);
        // Flight 1's two business seats are sold.
        assertTrue(out.contains("null\nNenašiel som žiadne lety\n"), out);
        assertTrue(out.contains("java.lang.Exception: Departure city w/ this id don't exists"), out);
        // Only the two searches with an existing departure city are stored. Sorting by the third
        // column puts the search to city 2 first.
        assertEquals(List.of("1,1,2,1", "1,1,4,1"), rows("SELECT * FROM searchings ORDER BY 3"));
    }

    @Test
    void seatChoiceOffersOnlyFreeSeatsOfTheTicketsClassAndAircraft() throws Exception {
        routes();
        // Ticket 1 holds seat 5, ticket 2 has no seat, and ticket 3 is canceled.
        BoughtTicket.reserveSeat(5, ticket(1, 1));
        ticket(1, 1);
        BoughtTicket.cancel(ticket(1, 1));
        // Tries seat 11 for ticket 2, then asks again for tickets 1 and 3. Seat 11 is the seat
        // that the last test reserves for a business ticket.
        String out = run("7", "2", "11", "7", "1", "7", "3");
        String free = out.substring(out.indexOf("seat_number\n"), out.indexOf("java.lang.Exception: Seat w/ this id is not valid for this ticket"));
        // The header line plus nine seats: the A320's ten economy seats less seat 5.
        assertEquals(10, free.split("\n").length, free);
        assertFalse(free.contains("\n5\t4\n"), free);
        assertTrue(free.contains("\n6\t5\n"), free);
        assertTrue(out.contains("K tomuto lístku už sedadlo existuje.."), out);
        assertTrue(out.contains("Lístok už bol zrušený"), out);
        assertEquals(List.of("1,5", "2,null", "3,null"),
                rows("SELECT bought_ticket_id, coalesce(seat_id::text, 'null') FROM bought_tickets ORDER BY 1"));
    }

    @Test
    void cancellingRefusesASoonFlightAndACanceledTicket() throws Exception {
        routes();
        // One hour is 1000 * 60 * 60 = 3,600,000 ms, so flight 4 departs well inside 24 hours.
        String soon = new Timestamp(System.currentTimeMillis() + 1000 * 60 * 60).toString();
        String later = new Timestamp(System.currentTimeMillis() + 1000 * 60 * 60 * 2).toString();
        flight("OK505", 1, 1, 1, 2, soon, later, 60);
        BoughtTicket.cancel(ticket(1, 1));
        ticket(4, 1);
        String out = run("8", "1", "8", "2");
        assertTrue(out.contains("java.lang.Exception: Ticket w/ this was already canceled"), out);
        assertTrue(out.contains("java.lang.Exception: Let o menej ako 24 hodín, nevieš ho zrušiť"), out);
        assertEquals(List.of("1,t", "2,f"), rows("SELECT bought_ticket_id, canceled FROM bought_tickets ORDER BY 1"));
    }

    @Test
    void aircraftChangeRefusesAModelWithTooFewSeatsInAClass() throws Exception {
        routes();
        BoughtTicket.reserveSeat(11, ticket(3, 2));
        // Asks to move flight 3 to the ATR model, which has no business seats for its one business
        // ticket.
        String out = run("9", "3", "2");
        assertTrue(out.contains("java.lang.Exception: Aircraft w/ this id has 0 seats in class 2 for 1 tickets"), out);
        assertFalse(out.contains("Vymenené"), out);
        assertEquals(List.of("1,11"), rows("SELECT aircraft_type_id, seat_id FROM flights INNER JOIN bought_tickets USING (flight_id)"));
    }
}
