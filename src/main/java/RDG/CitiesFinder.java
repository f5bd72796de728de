/*
 * Reads the cities table into City objects in id order on the shared DbContext connection. The
 * statement, and with it its result set, closes when the method returns.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CitiesFinder {
    /**
     * Returns all cities with id and name set. An empty table gives an empty list.
     */
    public static List<City> selectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from cities ORDER BY city_id")){
            ResultSet rs = s.executeQuery();
            List<City> res = new ArrayList<>();
            while (rs.next()){
                City tmp = new City();
                // Columns are read by name, so their order in the table does not matter.
                tmp.setCity_id(rs.getInt("city_id"));
                tmp.setName(rs.getString("name"));
                res.add(tmp);
            }
            return res;
        }
    }
}
