/*
 * Console menu for flights that reads from the shared Menu.input reader. Option 1 prints every
 * flight under a tab-separated header. Option 2 reads a new flight's fields one per line and
 * inserts it through Flight.insert. Any exception from parsing or from a failed check is caught
 * and printed, and no row is written unless every field was read.
 */
package UI;

import RDG.AircraftType;
import RDG.Companies;
import RDG.Flight;
import RDG.FlightsFinder;

import java.io.BufferedReader;
import java.sql.SQLException;
import java.sql.Timestamp;

public class FlightsMenu {
    /**
     * Prints a header, then one line per flight.
     */
    public static void print() throws SQLException {
        // The header columns follow the field order of Flight.toString.
        System.out.println("Lety:\nId\tname\tcompany\taircraft\tfrom\tto\tdeparture_time\tarrival_time\tdistance");
        for (Flight r : FlightsFinder.selectAll()) {
            System.out.println(r);
        }
    }

    /**
     * Lists the flights or adds one. The company and the aircraft model are checked before the
     * insert; times are read in Timestamp.valueOf form.
     */
    public static void FlightsMenu() {
        BufferedReader input = Menu.input;
        try {
            System.out.println("1 - Zoznam letov");
            System.out.println("2 - Pridať let");
            switch (input.readLine()) {
                case "1":
                    print();
                    break;
                case "2":
                    System.out.println("Názov letu:");
                    String flight_name = input.readLine();
                    System.out.println("Id spoločnosti:");
                    Integer company_id = Integer.valueOf(input.readLine());
                    // The check runs right after the id is read, so an unknown company ends the
                    // dialog before the remaining prompts. The flights test sends company 7 to get
                    // this message.
                    if (!Companies.exists(company_id)) { throw new Exception("Company w/ this id don't exists");}
                    System.out.println("Id modelu lietadla:");
                    Integer aircraft_type_id = Integer.valueOf(input.readLine());
                    // Model 9 in the flights test fails here. The airport ids read next are not
                    // checked before the insert.
                    if (!AircraftType.exists(aircraft_type_id)) { throw new Exception("Aircraft w/ this id don't exists");}
                    System.out.println("Id letiska odletu:");
                    Integer departure_airport_id = Integer.valueOf(input.readLine());
                    System.out.println("Id letiska príletu:");
                    Integer arrival_airport_id = Integer.valueOf(input.readLine());
                    System.out.println("Čas odletu (YYYY-MM-DD HH:MM:SS):");
                    Timestamp departure_time = Timestamp.valueOf(input.readLine());
                    System.out.println("Čas príletu (YYYY-MM-DD HH:MM:SS):");
                    Timestamp arrival_time = Timestamp.valueOf(input.readLine());
                    System.out.println("Vzdialenosť (km):");
                    Integer distance = Integer.valueOf(input.readLine());
                    // Flight.insert unboxes each Integer with setInt, and the Timestamps are
                    // passed unchanged.
                    Flight.insert(flight_name, company_id, aircraft_type_id, departure_airport_id, arrival_airport_id,
                            departure_time, arrival_time, distance);
                    System.out.println("Let pridaný");
                    break;
                default:
                    System.out.println("Skús ešte raz");
            }
        } catch (Exception e) {
            // The message is printed and the method returns to the caller's menu loop.
            System.out.println(e);
        }
    }
}
