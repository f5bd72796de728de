package UI;

import RDG.FlightCost;
import RDG.FlightCostFinder;

import java.sql.SQLException;

public class FlightCostsMenu {
    /**
     * Prints a header, then one line per price tariff.
     */
    public static void FlightCostsMenu() throws SQLException {
        System.out.println("Cenové tarify:\nId\tprice_per_km");
        for (FlightCost r : FlightCostFinder.SelectAll()) {
            System.out.println(r);
        }
    }
}
