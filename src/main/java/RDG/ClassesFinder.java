/*
 * Loads all rows of the classes table into Class objects, setting only id and name.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClassesFinder {
    /**
     * Returns an empty list when the table has no rows. A query error propagates as SQLException.
     */
    public static List<Class> selectAll()
            throws SQLException {
        List<Class> res = new ArrayList<>();
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from classes")){
            ResultSet rs = s.executeQuery();
            while (rs.next()){
                Class tmp = new Class();
                tmp.setClass_id(rs.getInt("class_id"));
                tmp.setClass_name(rs.getString("class_name"));
                res.add(tmp);
            }
            return res;
        }
    }
}
