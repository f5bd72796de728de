/*
 * Reports, per company, how the number of transported passengers changed between two adjacent time
 * windows.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class TransportedPeopleDB {
    /**
     * For each company, d is the number of non-canceled tickets departing strictly between from
     * and to, minus the number departing strictly between prev and from. Example: 50 now and 40
     * before gives 10. The subqueries are correlated with the outer company row, so every company
     * is evaluated.
     */
    public static Map<String, Integer> getStats(Timestamp prev, Timestamp from, Timestamp to)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT name, " +
                    "(SELECT count(case when f.departure_time>? AND f.departure_time<? then 1 else null end) " +
                    "FROM flights as f INNER JOIN bought_tickets ON f.flight_id=bought_tickets.flight_id " +
                    "WHERE canceled=false and companies.company_id=f.company_id) - " +
                    "(SELECT count(case when f.departure_time>? AND f.departure_time<? then 1 else null end) " +
                    "FROM flights as f INNER JOIN bought_tickets ON f.flight_id=bought_tickets.flight_id " +
                    "WHERE canceled=false and companies.company_id=f.company_id) as d " +
                "FROM companies")){
            // Parameters 1 and 2 bound the current window, and 3 and 4 bound the previous window.
            s.setTimestamp(1, from);
            s.setTimestamp(2, to);
            s.setTimestamp(3, prev);
            s.setTimestamp(4, from);
            ResultSet rs = s.executeQuery();

            Map<String, Integer> res = new HashMap<>();
            while (rs.next()) {
                // Companies with no change, including those with no tickets at all, are left out
                // of the map.
                if(rs.getInt("d")==0)continue;
                res.put(rs.getString("name"),rs.getInt("d"));
            }
            return res;
        }
    }
}
