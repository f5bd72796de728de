/*
 * Checks whether a row in the companies table has the given company_id.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Companies {

    public static boolean exists(int company_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from companies WHERE company_id=?")){
            s.setInt(1, company_id);
            return s.executeQuery().next();
        }
    }
}
