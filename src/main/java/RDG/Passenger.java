/*
 * Gateway for one passengers row. Its fields are filled via setters and printed by toString, and
 * the static insert adds a row on the shared DbContext connection and returns its generated id.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one passengers row.
 */
public class Passenger {
    int passenger_id;
    String name;
    String id_card;

    public void setPassenger_id(int passenger_id) {
        this.passenger_id = passenger_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    @Override
    public String toString() {
        // The id card is printed before the name, which is the reverse of the parameter order in
        // insert.
        return passenger_id + "\t" + id_card + "\t" + name;
    }

    /**
     * Inserts a passenger and returns the generated passenger_id.
     */
    public static int insert(String name, String id_card)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "INSERT INTO passengers (name, id_card) VALUES (?,?)", Statement.RETURN_GENERATED_KEYS)){
            s.setString(1, name);
            s.setString(2, id_card);
            s.executeUpdate();
            try (ResultSet r = s.getGeneratedKeys()) {
                // Exactly one row was inserted, so a single next() reaches its key. The key is
                // read by the column name passenger_id.
                r.next();
                return r.getInt("passenger_id");
            }
        }
    }
}
