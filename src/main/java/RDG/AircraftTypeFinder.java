/*
 * Reads the aircraft_types table into AircraftType objects that AircraftMenu prints. selectAll
 * runs one query on the shared DbContext connection, maps each row by column name in id order, and
 * closes the statement when it returns.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AircraftTypeFinder {
    /**
     * Returns all aircraft models with id and name set. An empty table gives an empty list.
     */
    public static List<AircraftType> selectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from aircraft_types ORDER BY aircraft_type_id")){
            ResultSet rs = s.executeQuery();
            List<AircraftType> res = new ArrayList<>();
            while (rs.next()){
                AircraftType tmp = new AircraftType();
                // Columns are read by name, so their order in the table does not matter.
                tmp.setAircraft_type_id(rs.getInt("aircraft_type_id"));
                tmp.setName(rs.getString("name"));
                res.add(tmp);
            }
            return res;
        }
    }
}
