/*
 * Prints every passenger from PassengerFinder.selectAll under a tab-separated header, one row per
 * toString.
 */
package UI;

import RDG.Passenger;
import RDG.PassengerFinder;

import java.sql.SQLException;
import java.util.List;

public class Passengers {
    public static void print() throws SQLException {
        List<Passenger> res = PassengerFinder.selectAll();
        System.out.println("id\tid_card\tName");
        for (Passenger r : res) {
            System.out.println(r);
        }
    }
}
