package RDG;

import TS.FlightDijkstraFinder.Zaznam;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one cities row.
 */
public class City {
    int city_id;
    String name;

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return city_id + "\t" + name;
    }

    /**
     * True when any cities row has this id.
     */
    public static boolean exists(int city_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from cities WHERE city_id=?")){
            s.setInt(1, city_id);
            return s.executeQuery().next();
        }
    }

    /**
     * One entry per flight that leaves an airport of this city at or after time and still has a
     * free seat in the class: its arrival city, its arrival time and its id.
     */
    public static List<Zaznam> DirectCities(Integer city_id, Timestamp time, Integer class_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT f.flight_id, f.arrival_time, arr.city_id FROM flights f " +
                        "INNER JOIN airports dep ON dep.airport_id=f.departure_airport_id " +
                        "INNER JOIN airports arr ON arr.airport_id=f.arrival_airport_id " +
                "WHERE dep.city_id=? AND f.departure_time>=? " +
                    "AND (SELECT count(*) FROM seats WHERE seats.aircraft_type_id=f.aircraft_type_id AND seats.class_id=?) > " +
                    "(SELECT count(*) FROM bought_tickets b WHERE b.flight_id=f.flight_id AND b.class_id=? AND canceled=false)")){
            s.setInt(1, city_id);
            s.setTimestamp(2, time);
            s.setInt(3, class_id);
            s.setInt(4, class_id);
            ResultSet rs = s.executeQuery();
            List<Zaznam> res = new ArrayList<>();
            while (rs.next()){
                res.add(new Zaznam(rs.getInt("city_id"), rs.getTimestamp("arrival_time"), null, rs.getInt("flight_id")));
            }
            return res;
        }
    }
}
