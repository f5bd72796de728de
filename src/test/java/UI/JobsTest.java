/*
 * Runs the whole console program through ProgramTest.run with scripted input lines, one test per
 * main-menu job. Each test checks the printed output and, through rows(), the table contents as
 * comma-joined strings. Tests that need flights or tickets create them with the inherited helpers
 * before run, while the tariff and airport tests rely on data that already exists.
 */
package UI;

import RDG.BoughtTicket;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One test a job of the main menu, each checking what the job computed from its input.
 */
class JobsTest extends ProgramTest {
    @Test
    void start() throws Exception {
        // 12 is the return option, so the program prints its greeting and menu once and then
        // Koniec.
        String out = run("12");
        assertTrue(out.startsWith("Pripojil som sa k DB\nVitajte. Možnosti:\n1 - Lety\n"), out);
        assertTrue(out.endsWith("12 - return\nKoniec\n"), out);
        // The end of the input ends the program as 12 does.
        out = run("4");
        assertTrue(out.endsWith("12 - return\nKoniec\n") && !out.contains("Exception"), out);
    }

    @Test
    void flights() throws Exception {
        aircraftModels();
        flight("OK101", 1, 1, 1, 2, "2030-01-01 08:00:00", "2030-01-01 09:00:00", 60);
        // The input is: flights, add, name X, company 7, which is refused; again flights, add,
        // name X, company 1, aircraft 9, which is refused; then flights, list.
        String out = run("1", "2", "X", "7", "1", "2", "X", "1", "9", "1", "1");
        assertTrue(out.contains("Company w/ this id don't exists"), out);
        assertTrue(out.contains("Aircraft w/ this id don't exists"), out);
        // Timestamps gain .0 from Timestamp.toString. The only flight is printed directly before
        // the next greeting, so neither failed add inserted a row.
        assertTrue(out.contains("\n1\tOK101\t1\t1\t1\t2\t2030-01-01 08:00:00.0\t2030-01-01 09:00:00.0\t60\nVitajte"), out);
    }

    @Test
    void aircraftModelsAreAddedAndUnusedOnesDeleted() throws Exception {
        aircraftModels();
        flight("OK101", 1, 1, 1, 2, "2030-01-01 08:00:00", "2030-01-01 09:00:00", 60);
        // The input is: aircraft menu, delete model 2; aircraft menu, delete model 1, which is
        // refused because OK101 uses it; aircraft menu, list.
        String out = run("2", "3", "2", "2", "3", "1", "2", "1");
        assertTrue(out.contains("Model zmazaný"), out);
        assertTrue(out.contains("Aircraft w/ this id is used by a flight"), out);
        assertTrue(out.contains("Lietadlá:\nId\tname\n1\tA320\nVitajte"), out);
        // Only model 1's seat counts remain, so deleting model 2 removed its counts too.
        assertEquals(List.of("1,1,10", "1,2,2"), rows("SELECT aircraft_type_id, class_id, \"count\" FROM seat_count_in_class ORDER BY 1, 2"));
        // Seats are numbered from 0 within each class, so 10 seats span numbers 0 to 9 and 2 seats
        // span 0 to 1.
        assertEquals(List.of("1,1,10,0,9", "1,2,2,0,1"),
                rows("SELECT aircraft_type_id, class_id, count(*), min(seat_number), max(seat_number) FROM seats GROUP BY 1, 2 ORDER BY 1, 2"));
    }

    @Test
    void tariffs() throws Exception {
        assertTrue(run("3").contains("Id\tprice_per_km\n1\t0.1\n2\t0.05\n3\t0.3\n4\t0.15\n"));
    }

    @Test
    void airports() throws Exception {
        assertTrue(run("4").contains("Id\tname\tcity\n1\tBTS\tBratislava\n2\tVIE\tViedeň\n3\tPRG\tPraha\n4\tLHR\tLondýn\n"));
    }

    @Test
    void routeSearchTakesEarliestArrivalAndRaisesThePriceOnTheNextSearch() throws Exception {
        routes();
        // The script is split at commas into single input lines: job 5, cities 1 to 4, the start
        // time, class 1, passenger type 1, user 1 and a final 0. The whole script is sent twice.
        String search = "5,1,4,2030-01-01 00:00:00,1,1,1,0";
        String out = run((search + "," + search).split(","));
        assertTrue(out.contains("[1, 2]\nJe tu takáto možnosť:"), out);
        assertTrue(out.contains("\t6.0\t10\n"), out);
        assertTrue(out.contains("\t126.0\t3\n"), out);
        // The first search prints 126.0, and the repeated one prints 252.0, twice as much.
        assertTrue(out.contains(String.format("hladania: %f\n", 126.0)), out);
        assertTrue(out.contains(String.format("hladania: %f\n", 252.0)), out);
        // One searchings row remains after both searches, and it ends with the count 2.
        assertEquals(List.of("1,1,4,2"), rows("SELECT * FROM searchings"));
    }

    @Test
    void buyingGivesANewPassengerATicketForEachLeg() throws Exception {
        routes();
        // Job 6 on the same route; the -1 answer, a name and an id card create the passenger that
        // the tickets belong to.
        String out = run("6", "1", "4", "2030-01-01 00:00:00", "1", "1", "1", "1", "-1", "Jan Novak", "AB123");
        assertTrue(out.contains("Letenka zarezervovaná"), out);
        assertEquals(List.of("1,Jan Novak,AB123"), rows("SELECT * FROM passengers"));
        // Each of the two flights gets a ticket in class 1 with no seat yet and canceled false.
        assertEquals(List.of("1,1,1,null,f", "2,1,1,null,f"),
                rows("SELECT flight_id, class_id, passenger_id, coalesce(seat_id::text, 'null'), canceled FROM bought_tickets ORDER BY 1"));
    }

    @Test
    void seatChoice() throws Exception {
        routes();
        ticket(1, 1);
        // Job 7 on ticket 1 picks seat_id 5, which the listing shows with seat number 4.
        String out = run("7", "1", "5");
        assertTrue(out.contains("Ok, ktoré sedadlo?\nseat_id\tseat_number\n"), out);
        assertTrue(out.contains("\n5\t4\n"), out);
        assertTrue(out.contains("Sedadlo rezervované"), out);
        assertEquals(List.of("5"), rows("SELECT seat_id FROM bought_tickets"));
    }

    @Test
    void cancelling() throws Exception {
        routes();
        ticket(1, 1);
        assertTrue(run("8", "1").contains("Lístok úspešne stornovaný"));
        assertEquals(List.of("t"), rows("SELECT canceled FROM bought_tickets"));
    }

    @Test
    void aircraftChangeGivesEveryTicketADistinctSeatOfTheNewModel() throws Exception {
        routes();
        // A canceled ticket takes no seat from the three that the new model has.
        BoughtTicket.cancel(ticket(1, 1));
        // Four tickets exist on flight 1: one canceled, one holding seat 5, and two without a
        // seat. That makes three uncanceled tickets.
        BoughtTicket.reserveSeat(5, ticket(1, 1));
        ticket(1, 1);
        ticket(1, 1);
        // Job 9 moves flight 1 to model 2.
        String out = run("9", "1", "2");
        assertTrue(out.contains("Vymenené"), out);
        assertEquals(List.of("2"), rows("SELECT aircraft_type_id FROM flights WHERE flight_id=1"));
        // Model 2's three class-1 seats each end up on exactly one of the three uncanceled
        // tickets.
        assertEquals(List.of("3,3"), rows("SELECT count(DISTINCT b.seat_id), count(*) FROM bought_tickets b " +
                "INNER JOIN seats s ON s.seat_id=b.seat_id WHERE s.aircraft_type_id=2 AND s.class_id=1 AND NOT canceled"));
    }

    @Test
    void marketShareCountsUncanceledTicketsInTheYear() throws Exception {
        routes();
        ticket(1, 1);
        ticket(1, 1);
        ticket(3, 2);
        ticket(2, 1);
        BoughtTicket.cancel(ticket(2, 1));
        // Job 10 is run twice, first from 2030 and then from 2031.
        String out = run("10", "2030-01-01 00:00:00", "10", "2031-01-01 00:00:00");
        assertTrue(out.contains("Od 2030-01-01 00:00:00.0 do 2031-01-01 00:00:00.0\n%\t\tID\n"), out);
        // Four uncanceled tickets split 3 to 1 between the two companies give 75% and 25%. The
        // canceled ticket counts for neither.
        assertTrue(out.contains("\n75%\tSkyAir\n"), out);
        assertTrue(out.contains("\n25%\tBlueJet\n"), out);
        // No flight falls in the period starting in 2031.
        assertTrue(out.contains("Nenašiel som v danom dátume žiadne lety"), out);
    }

    @Test
    void transportedPeopleComparesEachYearWithTheOneBefore() throws Exception {
        aircraftModels();
        flight("OK1", 1, 1, 1, 2, "2015-06-01 08:00:00", "2015-06-01 09:00:00", 60);
        flight("OK2", 1, 1, 1, 2, "2016-06-01 08:00:00", "2016-06-01 09:00:00", 60);
        ticket(1, 1);
        // One ticket goes on the 2015 flight and three on the 2016 flight.
        for (int i = 0; i < 3; i++) ticket(2, 1);
        String out = run("11");
        // Periods run from February to February. The printed value is the count minus the previous
        // period's count: 1-0=1, 3-1=2 and 0-3=-3. After that, no SkyAir line follows.
        assertTrue(out.contains("Od 2015-02-01 00:00:00.0 do 2016-02-01 00:00:00.0\n1 \t SkyAir\n" +
                "Od 2016-02-01 00:00:00.0 do 2017-02-01 00:00:00.0\n2 \t SkyAir\n" +
                "Od 2017-02-01 00:00:00.0 do 2018-02-01 00:00:00.0\n-3 \t SkyAir\n" +
                "Od 2018-02-01 00:00:00.0 do 2019-02-01 00:00:00.0\nOd 2019"), out);
    }
}
