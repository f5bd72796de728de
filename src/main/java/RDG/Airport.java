package RDG;

/**
 * Holds one airports row with the name of its city.
 */
public class Airport {
    int airport_id;
    String name;
    String city_name;

    public void setAirport_id(int airport_id) {
        this.airport_id = airport_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public String toString() {
        return airport_id + "\t" + name + "\t" + city_name;
    }
}
