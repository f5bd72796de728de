/*
 * Row data gateway for the flights table. An instance holds one row's columns, filled by
 * FlightsFinder through the setters and printed tab-separated by toString. The static methods
 * query and change rows directly on the shared DbContext connection: exists backs the menu checks,
 * insert adds a flight, and updateAircraftType moves a flight to another model.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Holds one flights row.
 */
public class Flight {
    int flight_id;
    String flight_name;
    int company_id;
    int aircraft_type_id;
    int departure_airport_id;
    int arrival_airport_id;
    /**
     * Timestamps print through Timestamp.toString, so an 08:00 departure shows as 2030-01-01
     * 08:00:00.0 in the flight list.
     */
    Timestamp departure_time;
    Timestamp arrival_time;
    /**
     * Distance in km. FlightsFinder.findByID multiplies it by a tariff's price_per_km to get the
     * price.
     */
    int distance;

    public void setFlight_id(int flight_id) {
        this.flight_id = flight_id;
    }

    public void setFlight_name(String flight_name) {
        this.flight_name = flight_name;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setAircraft_type_id(int aircraft_type_id) {
        this.aircraft_type_id = aircraft_type_id;
    }

    public void setDeparture_airport_id(int departure_airport_id) {
        this.departure_airport_id = departure_airport_id;
    }

    public void setArrival_airport_id(int arrival_airport_id) {
        this.arrival_airport_id = arrival_airport_id;
    }

    public void setDeparture_time(Timestamp departure_time) {
        this.departure_time = departure_time;
    }

    public void setArrival_time(Timestamp arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // The field order here matches the header that FlightsMenu.print writes above the list.
        return flight_id + "\t" + flight_name + "\t" + company_id + "\t" + aircraft_type_id + "\t" +
                departure_airport_id + "\t" + arrival_airport_id + "\t" + departure_time + "\t" + arrival_time + "\t" + distance;
    }

    /**
     * True when any flights row has this id.
     */
    public static boolean exists(int flight_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from flights WHERE flight_id=?")){
            s.setInt(1, flight_id);
            // Any matching row makes next() true; its content is never read.
            return s.executeQuery().next();
        }
    }

    /**
     * Inserts a flight and returns the generated flight_id.
     */
    public static int insert(String flight_name, Integer company_id, Integer aircraft_type_id, Integer departure_airport_id,
                             Integer arrival_airport_id, Timestamp departure_time, Timestamp arrival_time, Integer distance)
            throws SQLException {
        // RETURN_GENERATED_KEYS lets the database-assigned flight_id be read back after the
        // insert.
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "INSERT INTO flights (flight_name, company_id, aircraft_type_id, departure_airport_id, arrival_airport_id, " +
                        "departure_time, arrival_time, distance) VALUES (?,?,?,?,?,?,?,?)",
                Statement.RETURN_GENERATED_KEYS)){
            s.setString(1, flight_name);
            // setInt unboxes each Integer, so a null argument throws NullPointerException before
            // the statement runs.
            s.setInt(2, company_id);
            s.setInt(3, aircraft_type_id);
            s.setInt(4, departure_airport_id);
            s.setInt(5, arrival_airport_id);
            s.setTimestamp(6, departure_time);
            s.setTimestamp(7, arrival_time);
            s.setInt(8, distance);
            s.executeUpdate();
            try (ResultSet r = s.getGeneratedKeys()) {
                // Exactly one row was inserted, so a single next() reaches its key. The key is
                // then read by the column name flight_id.
                r.next();
                return r.getInt("flight_id");
            }
        }
    }

    /**
     * Points the flight at another aircraft model.
     */
    public static void updateAircraftType(Integer flight_id, Integer aircraft_type_id)
            throws SQLException {
        // This statement checks nothing itself. An unknown flight_id matches no row, and the
        // update changes nothing and throws nothing.
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "UPDATE flights SET aircraft_type_id=? WHERE flight_id=?")){
            s.setInt(1, aircraft_type_id);
            s.setInt(2, flight_id);
            s.executeUpdate();
        }
    }
}
