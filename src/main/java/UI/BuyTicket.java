/*
 * Books tickets for a list of flight ids. Menu only opens the flight search, whose result reaches
 * Buy through FlightDijkstraFinder. Buy checks the class and passenger type, lets the user pick a
 * listed passenger or create one, then inserts one uncanceled ticket per flight for that
 * passenger.
 */
package UI;

import RDG.BoughtTicket;
import RDG.Passenger;
import RDG.PassengerType;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class BuyTicket {
    public static void Menu() throws IOException, SQLException, Exception {
        FlightsFinderMenu.Menu();
    }

    /**
     * Unknown class or passenger type throws before any prompt; exceptions later on are printed,
     * not thrown.
     */
    public static void Buy(List<Integer> lety, Integer class_id, Integer passenger_type) throws IOException, SQLException, Exception {
        if (!RDG.Class.exists(class_id)) { throw new Exception("Class w/ this id don't exists");}
        if (!PassengerType.exists(passenger_type)) { throw new Exception("Passenger type w/ this id don't exists");}
        BufferedReader input = Menu.input;

        try {
            System.out.println("Ok, poďme to kúpiť");
            Passengers.print();
            System.out.println("Vyber pasažiera (ak iného, tak -1)");
            Integer passenger_id = Integer.valueOf(input.readLine());
            // -1 creates a passenger from the typed name and document, and the id that
            // Passenger.insert returns is used for every ticket.
            if (passenger_id == -1) {
                System.out.println("Meno:");
                String name = input.readLine();
                System.out.println("Doklad:");
                String id_card = input.readLine();
                passenger_id = Passenger.insert(name, id_card);
            }
            // Inserts go one flight at a time; an exception in any insert ends the loop and is
            // printed in place of the success line.
            for (Integer flight_id : lety)
            {
                BoughtTicket.insert(flight_id, class_id, false, passenger_id);
            }
            System.out.println("Letenka zarezervovaná");
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
