/*
 * Console route search. It reads the two cities, a start time, a class, a passenger type and a
 * user id from Menu.input, and runs FlightDijkstraFinder.Dijkstra with them. It then records the
 * search through Searchings.plus. Any failure, such as a malformed number or timestamp, is printed
 * and the method returns.
 */
package UI;

import RDG.Classes;
import RDG.Searchings;
import TS.FlightDijkstraFinder;

import java.io.BufferedReader;
import java.sql.Timestamp;

public class FlightsFinderMenu {
    /**
     * Reads the search, runs it (which offers to buy) and then counts it, so that the same user's
     * next search between the same cities shows the raised price.
     */
    public static void Menu() {
        BufferedReader input = Menu.input;
        try {
            Cities.printCities();
            System.out.println("Odkiaľ? (id mesta)");
            Integer departure_id = Integer.valueOf(input.readLine());
            System.out.println("Kam? (id mesta)");
            Integer arrival_id = Integer.valueOf(input.readLine());
            System.out.println("Odkedy? (YYYY-MM-DD HH:MM:SS)");
            // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form and throws
            // IllegalArgumentException otherwise, which the catch prints.
            Timestamp departure_time = Timestamp.valueOf(input.readLine());
            Classes.print();
            System.out.println("Ktorá trieda?");
            Integer class_id = Integer.valueOf(input.readLine());
            PassengerTypes.print();
            System.out.println("Aký druh pasažiera?");
            Integer passenger_type = Integer.valueOf(input.readLine());
            System.out.println("Id používateľa:");
            Integer user_id = Integer.valueOf(input.readLine());

            FlightDijkstraFinder.Dijkstra(departure_id, arrival_id, departure_time, class_id, passenger_type, user_id);
            // This runs only after Dijkstra returns normally. An exception during the search skips
            // the count.
            Searchings.plus(departure_id, arrival_id, user_id);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
