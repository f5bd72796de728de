/*
 * Prints every city from CitiesFinder.selectAll under an Id/name header, one row per City's
 * toString.
 */
package UI;

import RDG.CitiesFinder;
import RDG.City;

import java.sql.SQLException;
import java.util.List;

public class Cities {
    public static void printCities() throws SQLException {
        List<City> res = CitiesFinder.selectAll();
        System.out.println("Mestá:\nId\tname");
        for (City r : res) {
            System.out.println(r);
        }
    }
}
