/*
 * Computes each company's share, in percent, of the non-canceled tickets for flights departing
 * inside a time window. The result is returned as a map from company name to the percent as text.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class FractionOfMarketDB {
    /**
     * Both bounds are exclusive. Each company's count of matching tickets is divided by the count
     * over all companies, cast to float, and then multiplied by 100. Example: 30 of 120 tickets
     * gives 25. A company whose tickets all fall outside the window still appears, with 0.
     */
    public static Map<String, String> selectStats(Timestamp from, Timestamp to)
            throws SQLException{
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT name, count(case when flights.departure_time>? AND flights.departure_time<? then 1 else null end)/" +
                    "(SELECT count(case when flights.departure_time>? AND flights.departure_time<? then 1 else null end) " +
                        "FROM flights INNER JOIN bought_tickets ON canceled=false and flights.flight_id=bought_tickets.flight_id)::float*100 as percent " +
                "FROM flights INNER JOIN bought_tickets ON canceled=false and flights.flight_id=bought_tickets.flight_id " +
                    "INNER JOIN companies ON companies.company_id=flights.company_id " +
                "GROUP BY companies.company_id")){
            // The window is bound twice, once for the company's count and once for the total in
            // the subquery.
            s.setTimestamp(1, from);
            s.setTimestamp(2, to);
            s.setTimestamp(3, from);
            s.setTimestamp(4, to);
            ResultSet rs = null;
            try{
                rs = s.executeQuery();
            } catch (Exception e){
                if(e.getMessage().equals("ERROR: division by zero")){

                }
                // When no ticket falls in the window, the total is zero and the database rejects
                // the division. This failure, like any other failure of the query, makes the
                // method return null instead of a map.
                return null;
            }

            Map<String, String> res = new HashMap<>();
            while (rs.next()) {
                res.put(rs.getString("name"),rs.getString("percent"));
            }
            return res;
        }
    }
}
