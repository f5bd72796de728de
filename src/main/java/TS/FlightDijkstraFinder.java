/*
 * Finds a route of flights between two cities with a Dijkstra-style search, prints each flight
 * with a running price, and offers to buy the route. Dijkstra first rejects unknown ids. It then
 * pops Zaznam records from a priority queue and expands each city through City.DirectCities. The
 * first route settled for each city goes into dist, and the route for the arrival city is printed
 * row by row from FlightsFinder.findByID. Answering 1 on the shared Menu.input reader passes the
 * flight ids to BuyTicket.Buy.
 */
package TS;

import RDG.City;
import RDG.FlightsFinder;
import RDG.PassengerType;
import RDG.Searchings;
import RDG.UsersDB;

import UI.BuyTicket;
import UI.Menu;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class FlightDijkstraFinder {
    /**
     * Queue record: i is a city id, cas the time stored for reaching it, flight_list the flights
     * taken from the start city, and flight_id the last of them, which is null for the start
     * record.
     */
    public static class Zaznam implements Comparable{
        public Timestamp cas;
        public Integer i;
        public Integer flight_id;
        public List<Integer> flight_list;

        public Zaznam(Integer i, Timestamp cas, List<Integer> flight_list, Integer flight_id) {
            this.cas = cas;
            this.i = i;
            this.flight_list = flight_list;
            this.flight_id = flight_id;
        }

        @Override
        public int compareTo(Object o) {
            // Orders records only by cas, so the queue hands out the record with the earliest time
            // first.
            return this.cas.compareTo(((Zaznam)o).cas);
        }
    }

    public static void Dijkstra(Integer departure_id, Integer arrival_id, Timestamp departure_time, Integer class_id, Integer passenger_type, Integer user_id) throws SQLException, IOException, Exception{
        if (!City.exists(departure_id)) { throw new Exception("Departure city w/ this id don't exists");}
        if (!City.exists(arrival_id)) { throw new Exception("Arrival city w/ this id don't exists");}
        if (!RDG.Class.exists(class_id)) { throw new Exception("Class w/ this id don't exists");}
        if (!PassengerType.exists(passenger_type)) { throw new Exception("Passenger type w/ this id don't exists");}
        if (!UsersDB.exists(user_id)) { throw new Exception("User w/ this id don't exists");}
        // Maps each settled city id to the flight list of the first record popped for it; a key
        // present in dist means that city is settled and never expanded again.
        HashMap<Integer, List<Integer> > dist = new HashMap<Integer, List<Integer> >();

        PriorityQueue<Zaznam> pq = new PriorityQueue<Zaznam>();
        pq.add(new Zaznam(departure_id, departure_time, new ArrayList<Integer>(), null));

        while(!pq.isEmpty()) {
            Zaznam top = pq.poll();
            while (!pq.isEmpty() && dist.containsKey(top.i)) top = pq.poll();
            if (dist.containsKey(top.i)) break;
            dist.put(top.i, top.flight_list);
            // Ends the whole search, not just this branch, when the popped route has more than
            // five flights. Because dist.put runs first, the arrival city can still be recorded
            // with six flights.
            if (top.flight_list.size() > 5 || top.i.equals(arrival_id)) break;
            for (Zaznam p : City.DirectCities(top.i, top.cas, class_id)) {
                // Each neighbour gets its own copy of the route, so records in the queue never
                // share one list.
                List<Integer> tmp_flight_list = new ArrayList<>();
                tmp_flight_list.addAll(top.flight_list);
                tmp_flight_list.add(p.flight_id);
                pq.add(new Zaznam(p.i, p.cas, tmp_flight_list, p.flight_id));
            }
        }

        // Prints the raw list, or "null" when the arrival city was never reached, before the
        // not-found message.
        System.out.println(dist.get(arrival_id));

        if (dist.get(arrival_id) == null) {
            System.out.println("Nenašiel som žiadne lety");
            return;
        }

        System.out.println("Je tu takáto možnosť:");
        List<Integer> res = dist.get(arrival_id);
        // Running total: each row shows the sum up to that flight, not the flight's own price;
        // prices 100 and 50 print 100 and then 150.
        Float cena = 0.0f;
        System.out.println("\tID\tFlight\tDeparture time \t\t\tArrival time \t\t\tdist \tcompany \t\t\t\taircraft \t\t\t\tdeparture airport \tdeparture city \t\t\tarrival airport \tarr. city\t\t\tCost\tFree seats");
        for (int j = 0; j < res.size(); j++) {
            System.out.print("\t");
            Map<String, String> let = FlightsFinder.findByID(res.get(j), class_id, passenger_type);
            cena += Float.valueOf(let.get("cena"));
            // Thirty-five spaces used as padding. substring(length) pads a name to 35 characters,
            // and to 32 or 25 where 3 or 10 is added; a longer value makes substring throw
            // StringIndexOutOfBoundsException.
            String str = "                                   ";
            System.out.println(
                let.get("flight_id") + "\t" + 
                let.get("flight_name") + "\t" +
                let.get("departure_time") + "\t" +
                let.get("arrival_time") + "\t" + 
                let.get("distance") + "\t" +
                let.get("name") + str.substring(let.get("name").length()) + "\t" + 
                let.get("aircraft_name") + str.substring(let.get("aircraft_name").length() + 3) + "\t" + 
                let.get("departure_airport") + "\t" +
                let.get("departure_city") + str.substring(let.get("departure_city").length() + 10) + "\t" +
                let.get("arrival_airport") + "\t" +
                let.get("arrival_city") + str.substring(let.get("arrival_city").length() + 10) + "\t" +
                cena.toString() + "\t" + 
                let.get("free")
                );
        }

        System.out.printf("Cena za tuto moznost normalna: %f\n", cena);
        // Scales the price by 1 + sqrt(n), where n is Searchings.num for this city pair and user:
        // a price of 100 with n = 4 gives 100 + 100·2 = 300, and n = 0 leaves it at 100.
        System.out.printf("Cena za tuto moznost po zapocitani hladania: %f\n", cena + cena * Math.sqrt(Searchings.num(departure_id, arrival_id, user_id)));
        System.out.println("Chceš si rovno kúpiť lístok? 0/1");
        BufferedReader input = Menu.input;
        // Only the exact answer "1" buys; any other line just returns.
        if (input.readLine().equals("1")) {
            BuyTicket.Buy(res, class_id,passenger_type);
        }
    }
}
