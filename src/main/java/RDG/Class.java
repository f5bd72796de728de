/*
 * Gateway for one classes row. Its fields are filled through the setters, getClass_id gives the id
 * to menus and seat checks, and the static exists looks a class up by id.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Holds one classes row.
 */
public class Class {
    int class_id;
    String class_name;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    @Override
    public String toString() {
        return class_id + "\t" + class_name;
    }

    /**
     * True when any classes row has this id.
     */
    public static boolean exists(int class_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from classes WHERE class_id=?")){
            s.setInt(1, class_id);
            // Any matching row makes next() true. The row's content is never read.
            return s.executeQuery().next();
        }
    }
}
