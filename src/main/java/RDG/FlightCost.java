package RDG;

/**
 * Holds one flight_costs row: the price per km of one class for one passenger type.
 */
public class FlightCost {
    int flight_cost_id;
    double price_per_km;

    public void setFlight_cost_id(int flight_cost_id) {
        this.flight_cost_id = flight_cost_id;
    }

    public void setPrice_per_km(double price_per_km) {
        this.price_per_km = price_per_km;
    }

    @Override
    public String toString() {
        return flight_cost_id + "\t" + price_per_km;
    }
}
