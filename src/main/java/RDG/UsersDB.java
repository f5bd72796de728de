/*
 * Checks whether a row in the users table has the given user_id.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UsersDB {
    public static boolean exists(int user_id)
            throws SQLException{
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from users WHERE user_id=?")){
            s.setInt(1,user_id);
            return s.executeQuery().next();
        }
    }
}
