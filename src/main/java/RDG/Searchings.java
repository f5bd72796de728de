/*
 * Keeps a counter in the searchings table for each combination of user, departure city and arrival
 * city. num reads the counter, and plus raises it by one. plus inserts a new row with count 1 when
 * num reports 0, and otherwise updates the existing row.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Searchings {
    /**
     * Returns 0 when no row matches. If several rows match, only the count of the first row is
     * returned.
     */
    public static Integer num(Integer departure_id, Integer arrival_id, Integer user_id)
            throws SQLException{
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT * from searchings where departure_city_id=? and arrival_city_id=? and user_id=?")){
            s.setInt(1, departure_id);
            s.setInt(2, arrival_id);
            s.setInt(3, user_id);
            ResultSet rs = s.executeQuery();
            if(rs.next()){
                return rs.getInt("count");
            }
            return 0;
        }
    }

    public static void plus(Integer departure_id, Integer arrival_id, Integer user_id)
            throws SQLException, Exception{
        // A stored count of 0 is treated the same as a missing row, so in that case a second row
        // would be inserted.
        if(num(departure_id,arrival_id,user_id) == 0){
            try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                            "INSERT INTO searchings (\"count\", user_id, departure_city_id, arrival_city_id) values (1,?,?,?)")){
                // The parameters are bound in the INSERT's column order: user, departure, arrival.
                // This differs from the order used by num and by the UPDATE.
                s.setInt(1,user_id);
                s.setInt(2,departure_id);
                s.setInt(3,arrival_id);
                s.executeUpdate();
                try (ResultSet r  = s.getGeneratedKeys()) {
                    r.next();
                    return;
                }
            }
        } else{
            try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                    "UPDATE searchings set \"count\"=\"count\"+1 where departure_city_id=? and arrival_city_id=? and user_id=?")){
                s.setInt(1,departure_id);
                s.setInt(2,arrival_id);
                s.setInt(3,user_id);
                s.executeUpdate();
            }
        }
    }
}
