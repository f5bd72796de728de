/*
 * Loads every row of the flight_costs table into FlightCost objects with their id and price per
 * kilometre.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FlightCostFinder {
    /**
     * Returns an empty list when the table is empty. Columns other than the id and price are not
     * read.
     */
    public static List<FlightCost> SelectAll()
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from flight_costs")){
            ResultSet rs = s.executeQuery();
            List<FlightCost> res = new ArrayList<>();
            while (rs.next()){
                FlightCost tmp = new FlightCost();
                tmp.setFlight_cost_id(rs.getInt("flight_cost_id"));
                tmp.setPrice_per_km(rs.getDouble("price_per_km"));
                res.add(tmp);
            }
            return res;
        }
    }
}
