/*
 * Manages seat data for each aircraft type and class. An instance describes one
 * seat_count_in_class row, and insert also creates that many seat rows. The static methods answer
 * seat questions for tickets and flights. They check whether a ticket has a seat, list or validate
 * the free seats on a flight, and count the booked tickets. changeBookedSeats re-seats a flight's
 * tickets onto a new aircraft type. valid_seat loads the ticket through BoughtTicket.findById, and
 * BoughtTicket.reserveSeat relies on valid_seat and exists.
 */
package RDG;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SeatCount {
    private int aircraft_type_id;
    private int count;
    private int class_id;



    public int getAircraft_type_id() {
        return aircraft_type_id;
    }

    public void setAircraft_type_id(int aircraft_type_id) {
        this.aircraft_type_id = aircraft_type_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    /**
     * Deletes by aircraft_type_id alone, so the counts and seats of every class of that aircraft
     * type are removed, not only those of class_id. Counts are deleted before seats.
     */
    public void delete() throws SQLException{
        try(PreparedStatement t = DbContext.getConnection().prepareStatement("DELETE FROM seat_count_in_class WHERE aircraft_type_id=?")){
            t.setInt(1, aircraft_type_id);
            t.executeUpdate();
        }

        try(PreparedStatement t = DbContext.getConnection().prepareStatement("DELETE FROM seats WHERE aircraft_type_id=?")){
            t.setInt(1, aircraft_type_id);
            t.executeUpdate();
        }
    }

    /**
     * Writes the count row first, then one seats row per seat, numbered from 0. Example: count 3
     * with class 2 creates seats numbered 0, 1 and 2 in class 2. A count of 0 or less creates no
     * seats. Each seat uses its own statement, so a failure partway leaves the seats already
     * inserted.
     */
    public void insert() throws SQLException, Exception{
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "INSERT INTO seat_count_in_class (\"count\", aircraft_type_id, class_id) VALUES (?, ?, ?);")){
            s.setInt(1,count);
            s.setInt(2,aircraft_type_id);
            s.setInt(3,class_id);

            s.executeUpdate();
        }


        for(int j = 0; j < count; j++){
            try(PreparedStatement ps = DbContext.getConnection().prepareStatement("INSERT INTO seats (aircraft_type_id, class_id, seat_number) VALUES (?, ?, ?);")){
                ps.setInt(1,aircraft_type_id);
                ps.setInt(2,class_id);
                ps.setInt(3,j);
                ps.executeUpdate();
            }
        }
    }

    /**
     * Despite the name, this checks a ticket. It is true only when the ticket is not canceled and
     * has a seat_id. An error is printed and gives false.
     */
    public static boolean seatExists(Integer ticket_id){
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT EXISTS(SELECT * FROM bought_tickets WHERE canceled=false AND bought_ticket_id=? AND seat_id IS NOT NULL) as b")){
            s.setInt(1, ticket_id);
            ResultSet rs = s.executeQuery();
            while (rs.next()){
                return rs.getBoolean("b");
            }
        } catch (Exception e){
            System.out.println(e);
        }
        return false;
    }

    /**
     * Maps seat_id to seat_number, both as strings, for the seats of the given class and aircraft
     * type. A seat counts as free when no non-canceled ticket on this flight holds it. The three
     * existence checks throw before the query runs. Query errors are only printed, so the map may
     * come back empty.
     */
    public static Map<String,String> selectFree(Integer class_id, Integer aircraft_id, Integer flight_id)
        throws SQLException, Exception{
        Map<String, String> res = new HashMap<>();
        if(!Class.exists(class_id))throw new Exception("Class w/ this id don't exists");
        if(!AircraftType.exists(aircraft_id))throw new Exception("Aircraft w/ this id don't exists");
        if(!Flight.exists(flight_id))throw new Exception("Flight w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT * FROM seats " +
                        "WHERE NOT EXISTS(SELECT * FROM bought_tickets WHERE bought_tickets.seat_id=seats.seat_id " +
                            "AND bought_tickets.flight_id=? AND canceled=false)" +
                        "AND class_id=? AND aircraft_type_id=?")){
            s.setInt(1, flight_id);
            s.setInt(2, class_id);
            s.setInt(3, aircraft_id);
            ResultSet rs = s.executeQuery();
            while (rs.next()){
                res.put(rs.getString("seat_id"), rs.getString("seat_number"));
            }
        } catch (Exception e){
            System.out.println(e);
        }
        return res;
    }

    /**
     * Counts non-canceled tickets for the flight and class, whether or not they have a seat.
     * aircraft_id is checked for existence but does not filter the count. Errors are printed and
     * give 0.
     */
    public static int countBooked(Integer class_id, Integer aircraft_id, Integer flight_id)
            throws SQLException, Exception{
        if(!Class.exists(class_id))throw new Exception("Class w/ this id don't exists");
        if(!AircraftType.exists(aircraft_id))throw new Exception("Aircraft w/ this id don't exists");
        if(!Flight.exists(flight_id))throw new Exception("Flight w/ this id don't exists");
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT count(*) FROM bought_tickets " +
                        "WHERE flight_id=? AND class_id=? AND canceled=false")){
            s.setInt(1, flight_id);
            s.setInt(2, class_id);
            ResultSet rs = s.executeQuery();
            while (rs.next()){
                return rs.getInt(1);
            }
        } catch (Exception e){
            System.out.println(e);
        }
        return 0;
    }

    public static boolean exists(int seat_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement("SELECT * from seats WHERE seat_id=?")){
            s.setInt(1,seat_id);
            return s.executeQuery().next();
        }
    }

    /**
     * Uses the same free-seat query as selectFree, narrowed to one seat_id. It uses the flight,
     * class and aircraft type loaded with the ticket. A seat already held by any non-canceled
     * ticket on that flight, including this ticket itself, counts as taken, so the method returns
     * false for it.
     */
    public static boolean valid_seat(int seat_id, int ticket_id)
            throws SQLException, Exception{
        BoughtTicket b = new BoughtTicket();
        b.findById(ticket_id);

        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "SELECT * FROM seats " +
                        "WHERE NOT EXISTS(SELECT * FROM bought_tickets WHERE bought_tickets.seat_id=seats.seat_id AND " +
                            "bought_tickets.flight_id=? AND canceled=false)AND class_id=? AND " +
                            "aircraft_type_id=? AND seat_id=?")){
            s.setInt(1, b.getFlight_id());
            s.setInt(2, b.getClass_id());
            s.setInt(3, b.getAircraft_type_id());
            s.setInt(4, seat_id);

            return s.executeQuery().next();
        }
    }

    /**
     * Every ticket on the flight gets a new seat_id from the database function
     * random_nonbooked_seat_from_aircraft. The function is called with the flight id, the new
     * aircraft type id and the ticket id, in that order. The WHERE clause filters only on
     * flight_id, so canceled tickets are updated too.
     */
    public static void changeBookedSeats(int new_aircraft_id, int flight_id)
            throws SQLException {
        try(PreparedStatement s = DbContext.getConnection().prepareStatement(
                "UPDATE bought_tickets SET seat_id=random_nonbooked_seat_from_aircraft(?, ?, bought_ticket_id) " +
                        "WHERE flight_id=?")){
            s.setInt(1, flight_id);
            s.setInt(2, new_aircraft_id);
            s.setInt(3, flight_id);
            s.executeUpdate();
        }
    }
}
