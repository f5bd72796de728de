/*
 * Prints every passenger type from PassengerTypeFinder.selectAll under an Id/name header, one row
 * per type's toString.
 */
package UI;

import RDG.PassengerType;
import RDG.PassengerTypeFinder;

import java.sql.SQLException;
import java.util.List;

public class PassengerTypes {
    public static void print() throws SQLException {
        List<PassengerType> res = PassengerTypeFinder.selectAll();
        System.out.println("Druh:\nId\tname");
        for (PassengerType pt : res) {
            System.out.println(pt);
        }
    }
}
