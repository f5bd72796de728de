/*
 * Reads flights in two ways on the shared DbContext connection. selectAll maps every column of
 * every flight into Flight objects for the flight list. findByID builds a map from column label to
 * text that describes one flight for a given class and passenger type, so callers look values up
 * by labels such as cena and free.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightsFinder {
    /**
     * Returns all flights. An empty table gives an empty list.
     */
    public static List<Flight> selectAll()
            throws SQLException {
        // Ordering by flight_id makes the list print in id order, as the flights test expects for
        // id 1.
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from flights ORDER BY flight_id")){
            ResultSet rs = s.executeQuery();
            List<Flight> res = new ArrayList<>();
            while (rs.next()){
                Flight tmp = new Flight();
                tmp.setFlight_id(rs.getInt("flight_id"));
                tmp.setFlight_name(rs.getString("flight_name"));
                tmp.setCompany_id(rs.getInt("company_id"));
                tmp.setAircraft_type_id(rs.getInt("aircraft_type_id"));
                tmp.setDeparture_airport_id(rs.getInt("departure_airport_id"));
                tmp.setArrival_airport_id(rs.getInt("arrival_airport_id"));
                tmp.setDeparture_time(rs.getTimestamp("departure_time"));
                tmp.setArrival_time(rs.getTimestamp("arrival_time"));
                tmp.setDistance(rs.getInt("distance"));
                res.add(tmp);
            }
            return res;
        }
    }

    /**
     * The flight with its company, aircraft, airports and cities by name, its price (cena) as
     * distance times the tariff of this class and passenger type, and its free seats in this class.
     * An unknown flight or a missing tariff gives an empty map.
     */
    public static Map<String, String> findByID(Integer flight_id, Integer class_id, Integer passenger_type_id)
            throws SQLException {
        // cena is distance times price_per_km: for example, 60 km at 0.1 gives 6.0. free is the
        // model's seats in the class minus the uncanceled tickets on the flight in that class: 10
        // seats and no tickets give 10.
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT f.flight_id, f.flight_name, f.departure_time, f.arrival_time, f.distance, c.name, " +
                        "a.name AS aircraft_name, dep.name AS departure_airport, dep_city.name AS departure_city, " +
                        "arr.name AS arrival_airport, arr_city.name AS arrival_city, f.distance*fc.price_per_km AS cena, " +
                        "(SELECT count(*) FROM seats WHERE seats.aircraft_type_id=f.aircraft_type_id AND seats.class_id=fc.class_id) - " +
                        "(SELECT count(*) FROM bought_tickets b WHERE b.flight_id=f.flight_id AND b.class_id=fc.class_id AND canceled=false) AS free " +
                "FROM flights f INNER JOIN companies c ON c.company_id=f.company_id " +
                    "INNER JOIN aircraft_types a ON a.aircraft_type_id=f.aircraft_type_id " +
                    "INNER JOIN airports dep ON dep.airport_id=f.departure_airport_id " +
                    "INNER JOIN cities dep_city ON dep_city.city_id=dep.city_id " +
                    "INNER JOIN airports arr ON arr.airport_id=f.arrival_airport_id " +
                    "INNER JOIN cities arr_city ON arr_city.city_id=arr.city_id " +
                    "INNER JOIN flight_costs fc ON fc.class_id=? AND fc.passenger_type_id=? " +
                "WHERE f.flight_id=?")){
            s.setInt(1, class_id);
            s.setInt(2, passenger_type_id);
            s.setInt(3, flight_id);
            ResultSet rs = s.executeQuery();
            // getColumnLabel returns the AS alias where one is given, such as aircraft_name or
            // free. An unaliased column keeps its own name, so the company's name is keyed as
            // name.
            ResultSetMetaData meta = rs.getMetaData();
            Map<String, String> res = new HashMap<>();
            // If several tariff rows match, each row writes the same keys again and the last row
            // read wins.
            while (rs.next()){
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    res.put(meta.getColumnLabel(i), rs.getString(i));
                }
            }
            return res;
        }
    }
}
