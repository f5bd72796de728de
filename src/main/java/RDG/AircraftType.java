package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one aircraft_types row: an aircraft model, whose seats per class are in SeatCount.
 */
public class AircraftType {
    int aircraft_type_id;
    String name;

    public void setAircraft_type_id(int aircraft_type_id) {
        this.aircraft_type_id = aircraft_type_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return aircraft_type_id + "\t" + name;
    }

    /**
     * True when any aircraft_types row has this id.
     */
    public static boolean exists(int aircraft_type_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from aircraft_types WHERE aircraft_type_id=?")){
            s.setInt(1, aircraft_type_id);
            return s.executeQuery().next();
        }
    }

    /**
     * Inserts a model with no seats yet and returns the generated aircraft_type_id.
     */
    public static int insert(String name)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "INSERT INTO aircraft_types (name) VALUES (?)", Statement.RETURN_GENERATED_KEYS)){
            s.setString(1, name);
            s.executeUpdate();
            try (ResultSet r = s.getGeneratedKeys()) {
                r.next();
                return r.getInt("aircraft_type_id");
            }
        }
    }

    /**
     * Deletes the model with its seat counts and seats. A model that a flight uses throws and
     * nothing is deleted.
     */
    public static void delete(Integer aircraft_type_id)
            throws SQLException, Exception {
        if(!exists(aircraft_type_id))throw new Exception("Aircraft w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from flights WHERE aircraft_type_id=?")){
            s.setInt(1, aircraft_type_id);
            if(s.executeQuery().next())throw new Exception("Aircraft w/ this id is used by a flight");
        }

        SeatCount seat_count = new SeatCount();
        seat_count.setAircraft_type_id(aircraft_type_id);
        seat_count.delete();
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("DELETE FROM aircraft_types WHERE aircraft_type_id=?")){
            s.setInt(1, aircraft_type_id);
            s.executeUpdate();
        }
    }

    /**
     * Throws when the flight or the aircraft does not exist, or when in some class the flight has
     * more uncanceled tickets than the new aircraft has seats; otherwise true.
     */
    public static boolean canReplaceAirplane(Integer new_aircraft_id, Integer flight_id)
            throws SQLException, Exception {
        for (Class c : ClassesFinder.selectAll()) {
            int booked = SeatCount.countBooked(c.getClass_id(), new_aircraft_id, flight_id);
            try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                    "SELECT \"count\" from seat_count_in_class WHERE aircraft_type_id=? AND class_id=?")){
                s.setInt(1, new_aircraft_id);
                s.setInt(2, c.getClass_id());
                ResultSet rs = s.executeQuery();
                int seats = rs.next() ? rs.getInt(1) : 0;
                if (booked > seats) {
                    throw new Exception("Aircraft w/ this id has " + seats + " seats in class " + c.getClass_id() + " for " + booked + " tickets");
                }
            }
        }
        return true;
    }
}
