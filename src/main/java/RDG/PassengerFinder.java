/*
 * Reads the passengers table into Passenger objects, one per row in id order, on the shared
 * DbContext connection.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PassengerFinder {
    /**
     * Returns all passengers. An empty table gives an empty list.
     */
    public static List<Passenger> selectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from passengers ORDER BY passenger_id")){
            ResultSet rs = s.executeQuery();
            List<Passenger> res = new ArrayList<>();
            while (rs.next()){
                Passenger tmp = new Passenger();
                tmp.setPassenger_id(rs.getInt("passenger_id"));
                tmp.setName(rs.getString("name"));
                // id_card is read as a string, so letters and leading zeros stay as stored, for
                // example AB123.
                tmp.setId_card(rs.getString("id_card"));
                res.add(tmp);
            }
            return res;
        }
    }
}
