package UI;

import RDG.Airport;
import RDG.AirportsFinder;

import java.sql.SQLException;

public class AirportsMenu {
    /**
     * Prints a header, then one line per airport with its city.
     */
    public static void AirportsMenu() throws SQLException {
        System.out.println("Letiská:\nId\tname\tcity");
        for (Airport r : AirportsFinder.selectAll()) {
            System.out.println(r);
        }
    }
}
