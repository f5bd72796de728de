/*
 * Moves a flight to another aircraft. It reads a flight id and an aircraft id from the shared
 * reader, then runs the capacity check, the update of booked seats and the aircraft update in that
 * order. Any exception, including non-numeric input, is printed and the remaining steps are
 * skipped.
 */
package UI;

import RDG.AircraftType;
import RDG.Flight;
import RDG.SeatCount;

import java.io.BufferedReader;
import java.sql.SQLException;

public class AircraftChange {
    public static void Menu() throws SQLException, Exception {
        BufferedReader input = Menu.input;
        try {

            FlightsMenu.print();
            System.out.println("Ktorý let?");
            Integer flight_id = Integer.valueOf(input.readLine());

            AircraftMenu.printAircrafts();
            System.out.println("Za ktoré lietadlo?");
            Integer new_aircraft_id = Integer.valueOf(input.readLine());

            // The return value is ignored; only an exception thrown here stops the change.
            AircraftType.canReplaceAirplane(new_aircraft_id, flight_id);
            System.out.println("Ok, viem ich vymeniť.");

            SeatCount.changeBookedSeats(new_aircraft_id, flight_id);

            Flight.updateAircraftType(flight_id, new_aircraft_id);
            System.out.println("Vymenené");
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
