/*
 * Loads every airport with the name of its city into Airport objects, which the airports menu
 * prints one per line. The single query runs on the shared DbContext connection, and the statement
 * closes when the method returns.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AirportsFinder {
    /**
     * Returns all airports with the name of their city. An empty table gives an empty list.
     */
    public static List<Airport> selectAll()
            throws SQLException {
        // The inner join drops any airport whose city_id matches no city. The city's name is
        // aliased city_name because both tables have a name column, and getString("name") then
        // reads the airport's name.
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT airport_id, airports.name, cities.name AS city_name from airports " +
                        "INNER JOIN cities ON cities.city_id=airports.city_id ORDER BY airport_id")){
            ResultSet rs = s.executeQuery();
            List<Airport> res = new ArrayList<>();
            while (rs.next()){
                Airport tmp = new Airport();
                tmp.setAirport_id(rs.getInt("airport_id"));
                tmp.setName(rs.getString("name"));
                tmp.setCity_name(rs.getString("city_name"));
                res.add(tmp);
            }
            return res;
        }
    }
}
