/*
 * Reads and writes rows of the bought_tickets table, where each instance holds the columns of one
 * ticket. insert creates a ticket with no seat and returns its generated id. reserveSeat assigns a
 * seat to a ticket, and cancel marks a ticket as canceled. findById fills an instance from the
 * ticket row joined to its flight row. Each static method first checks through exists, and
 * sometimes through SeatCount, that the ticket or seat is there. If the check fails, the method
 * throws a plain Exception before it writes anything.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class BoughtTicket {
    int bought_ticket_id;
    boolean canceled;
    int flight_id;
    int class_id;
    int passenger_id;
    /**
     * Read from the flights join in findById, not from the ticket row alone; valid_seat matches
     * seats against it.
     */
    int aircraft_type_id;
    int seat_id;

    public void setBought_ticket_id(int bought_ticket_id) {
        this.bought_ticket_id = bought_ticket_id;
    }

    @Override
    public String toString() {
        // Tab-separated id, flight, class and canceled flag; the passenger, aircraft type and seat
        // are left out.
        return bought_ticket_id + "\t" + flight_id + "\t" + class_id + "\t" + canceled;
    }

    public int getAircraft_type_id() {
        return aircraft_type_id;
    }

    public void setAircraft_type_id(int aircraft_type_id) {
        this.aircraft_type_id = aircraft_type_id;
    }

    public int getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(int seat_id) {
        this.seat_id = seat_id;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public int getFlight_id() {
        return flight_id;
    }

    public void setFlight_id(int flight_id) {
        this.flight_id = flight_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(int passenger_id) {
        this.passenger_id = passenger_id;
    }

    /**
     * The Integer arguments are unboxed by setInt, so none may be null. seat_id is always stored
     * as null here and is set later by reserveSeat. The return value is the first generated key
     * column, which is taken as the new bought_ticket_id.
     */
    public static int insert(Integer flight_id, Integer class_id, boolean canceled, Integer passenger_id)
            throws SQLException, Exception{
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "INSERT INTO bought_tickets (flight_id, class_id, canceled, passenger_id, seat_id) VALUES (?,?,?,?, null)",
                Statement.RETURN_GENERATED_KEYS)){
            s.setInt(1, flight_id);
            s.setInt(2, class_id);
            s.setBoolean(3,canceled);
            s.setInt(4,passenger_id);
            s.executeUpdate();
            try (ResultSet r  = s.getGeneratedKeys()) {
                r.next();
                return r.getInt(1);
            }
        }
    }

    public static void cancel(Integer id)
            throws SQLException, Exception{
        // The order of checks matters: ticketCanceled would throw the same message for a missing
        // id, and the 24-hour check needs the flight row that the join finds.
        if(!exists(id))throw new Exception("Ticket w/ this id don't exists");
        if(ticketCanceled(id))throw new Exception("Ticket w/ this was already canceled");

        try(PreparedStatement ps = DbContext.getConnection().prepareStatement("SELECT * FROM bought_tickets INNER JOIN flights ON bought_tickets.flight_id=flights.flight_id WHERE bought_ticket_id=?")){
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            while(rs.next()){
                Timestamp departure = rs.getTimestamp("departure_time");
                // tickets can't be canceled less than 24 hours before departure
                Timestamp day_ahead = new Timestamp(System.currentTimeMillis()+(1000*60*60*24));
                if(departure.compareTo(day_ahead) < 0) throw new Exception("Let o menej ako 24 hodín, nevieš ho zrušiť");
            }
        }

        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "UPDATE bought_tickets SET canceled=true WHERE bought_ticket_id=?")){
            s.setInt(1, id);
            s.executeUpdate();
        }
    }

    /**
     * Fills canceled, flight_id, class_id, passenger_id and aircraft_type_id. bought_ticket_id and
     * seat_id are left untouched. A missing id throws, but any error in the query itself is only
     * printed, so the fields keep their earlier or default values.
     */
    public void findById(Integer bought_ticket_id)
            throws Exception{
        if(!exists(bought_ticket_id))throw new Exception("Ticket w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT * FROM bought_tickets INNER JOIN flights ON flights.flight_id=bought_tickets.flight_id " +
                        "WHERE bought_ticket_id=?")){
            s.setInt(1, bought_ticket_id);
            ResultSet rs = s.executeQuery();
            // The id matches at most one ticket, so the loop runs at most once.
            while (rs.next()){
                canceled = rs.getBoolean("canceled");
                flight_id = rs.getInt("flight_id");
                class_id = rs.getInt("class_id");
                passenger_id = rs.getInt("passenger_id");
                aircraft_type_id = rs.getInt("aircraft_type_id");
            }
        } catch (Exception e){
            System.out.println(e);
        }
    }

    /**
     * Returns the canceled flag of the row. It returns false when no row comes back or when the
     * query fails, since that error is only printed.
     */
    public static boolean ticketCanceled(Integer id)
            throws Exception{
        if(!exists(id))throw new Exception("Ticket w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT canceled FROM bought_tickets WHERE bought_ticket_id=?")){
            s.setInt(1, id);
            ResultSet rs = s.executeQuery();
            while (rs.next()){
                return rs.getBoolean(1);
            }
        } catch (Exception e){
            System.out.println(e);
        }
        return false;
    }

    public static boolean exists(int ticket_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from bought_tickets WHERE bought_ticket_id=?")){
            s.setInt(1,ticket_id);
            return s.executeQuery().next();
        }
    }

    /**
     * valid_seat calls findById, so a ticket id that does not exist already throws from inside
     * that call, with the message from findById. The seat is written only after all three checks
     * pass.
     */
    public static void reserveSeat(Integer seat_id, Integer ticket_id)
            throws SQLException, Exception{
        if(!SeatCount.exists(seat_id))throw new Exception("Seat w/ this id don't exists");
        if(!SeatCount.valid_seat(seat_id, ticket_id))throw new Exception("Seat w/ this id is not valid for this ticket");
        if(!exists(ticket_id))throw new Exception("Ticket w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "UPDATE bought_tickets SET seat_id=? WHERE bought_ticket_id=? ")){
            s.setInt(1, seat_id);
            s.setInt(2, ticket_id);
            s.executeUpdate();
        }
    }
}
