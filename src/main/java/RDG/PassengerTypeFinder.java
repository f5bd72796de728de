/*
 * Loads every row of passenger_types into PassengerType objects with their id and name filled in.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PassengerTypeFinder {
    /**
     * getInt returns 0 for a SQL NULL id, and that 0 is then boxed into the Integer field. An
     * empty table gives an empty list.
     */
    public static List<PassengerType> selectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from passenger_types")){
            ResultSet rs = s.executeQuery();
            List<PassengerType> res = new ArrayList<>();
            while (rs.next()){
                PassengerType tmp = new PassengerType();
                tmp.setPassenger_type_id(rs.getInt("passenger_type_id"));
                tmp.setPassenger_type_name(rs.getString("passenger_type_name"));
                res.add(tmp);
            }
            return res;
        }
    }
}
