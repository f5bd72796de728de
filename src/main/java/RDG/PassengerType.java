/*
 * Holds one row of passenger_types, id and name, and checks whether an id is present in that
 * table.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PassengerType {
    Integer passenger_type_id;
    String passenger_type_name;

    public Integer getPassenger_type_id() {
        return passenger_type_id;
    }

    public void setPassenger_type_id(Integer passenger_type_id) {
        this.passenger_type_id = passenger_type_id;
    }

    public String getPassenger_type_name() {
        return passenger_type_name;
    }

    public void setPassenger_type_name(String passenger_type_name) {
        this.passenger_type_name = passenger_type_name;
    }

    @Override
    public String toString() {
        // Prints the name without quotes, and prints "null" for either field when it is not set.
        return "PassengerType{" +
                "passenger_type_id=" + passenger_type_id +
                ", passenger_type_name=" + passenger_type_name +
                '}';
    }

    /**
     * Returns true as soon as a matching row exists; the row's contents are not read.
     */
    public static boolean exists(int passenger_type_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from passenger_types WHERE passenger_type_id=?")){
            s.setInt(1, passenger_type_id);
            return s.executeQuery().next();
        }
    }

}
