/*
 * Reads the bought_tickets table into BoughtTicket objects, one per row in id order, on the shared
 * DbContext connection.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BoughtTicketsFinder {
    /**
     * Returns all tickets with id, flight, class and canceled set. An empty table gives an empty
     * list.
     */
    public static List<BoughtTicket> selectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from bought_tickets ORDER BY bought_ticket_id")){
            ResultSet rs = s.executeQuery();
            List<BoughtTicket> res = new ArrayList<>();
            while (rs.next()){
                BoughtTicket tmp = new BoughtTicket();
                tmp.setBought_ticket_id(rs.getInt("bought_ticket_id"));
                tmp.setFlight_id(rs.getInt("flight_id"));
                tmp.setClass_id(rs.getInt("class_id"));
                // Only these four columns are copied. Other columns of the table, such as
                // passenger_id or seat_id, are not read and stay unset on the objects.
                tmp.setCanceled(rs.getBoolean("canceled"));
                res.add(tmp);
            }
            return res;
        }
    }
}
