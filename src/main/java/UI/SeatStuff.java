/*
 * Prints free seats for one class, aircraft and flight as id and number pairs from
 * SeatCount.selectFree, in keySet order.
 */
package UI;

import RDG.SeatCount;

import java.util.Map;

public class SeatStuff {
    public static void printFree(Integer class_id, Integer aircraft_id, Integer flight_id) throws Exception {
        System.out.println("seat_id\tseat_number");
        Map<String,String> res = SeatCount.selectFree(class_id, aircraft_id, flight_id);
        for (String s: res.keySet()) {
            System.out.println(s + "\t" + res.get(s));
        }
    }
}
