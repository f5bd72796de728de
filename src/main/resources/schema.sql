SET client_min_messages = warning;
DROP TABLE IF EXISTS searchings, bought_tickets, passengers, flights, flight_costs, seats, seat_count_in_class,
    aircraft_types, passenger_types, classes, users, companies, airports, cities CASCADE;
DROP FUNCTION IF EXISTS random_nonbooked_seat_from_aircraft(integer, integer, integer);

CREATE TABLE cities (city_id serial PRIMARY KEY, name varchar(25) NOT NULL);
CREATE TABLE airports (airport_id serial PRIMARY KEY, name varchar(50) NOT NULL,
    city_id integer NOT NULL REFERENCES cities);
CREATE TABLE companies (company_id serial PRIMARY KEY, name varchar(35) NOT NULL);
CREATE TABLE users (user_id serial PRIMARY KEY, name varchar(50) NOT NULL);
CREATE TABLE classes (class_id serial PRIMARY KEY, class_name varchar(50) NOT NULL);
CREATE TABLE passenger_types (passenger_type_id serial PRIMARY KEY, passenger_type_name varchar(50) NOT NULL);
CREATE TABLE aircraft_types (aircraft_type_id serial PRIMARY KEY, name varchar(32) NOT NULL);
CREATE TABLE seat_count_in_class (aircraft_type_id integer NOT NULL REFERENCES aircraft_types,
    class_id integer NOT NULL REFERENCES classes, "count" integer NOT NULL,
    PRIMARY KEY (aircraft_type_id, class_id));
CREATE TABLE seats (seat_id serial PRIMARY KEY, aircraft_type_id integer NOT NULL REFERENCES aircraft_types,
    class_id integer NOT NULL REFERENCES classes, seat_number integer NOT NULL);
CREATE TABLE flight_costs (flight_cost_id serial PRIMARY KEY, class_id integer NOT NULL REFERENCES classes,
    passenger_type_id integer NOT NULL REFERENCES passenger_types, price_per_km numeric(10, 2) NOT NULL,
    UNIQUE (class_id, passenger_type_id));
CREATE TABLE flights (flight_id serial PRIMARY KEY, flight_name varchar(20) NOT NULL,
    company_id integer NOT NULL REFERENCES companies,
    aircraft_type_id integer NOT NULL REFERENCES aircraft_types,
    departure_airport_id integer NOT NULL REFERENCES airports,
    arrival_airport_id integer NOT NULL REFERENCES airports,
    departure_time timestamp NOT NULL, arrival_time timestamp NOT NULL, distance integer NOT NULL);
CREATE TABLE passengers (passenger_id serial PRIMARY KEY, name varchar(50) NOT NULL, id_card varchar(20) NOT NULL);
CREATE TABLE bought_tickets (bought_ticket_id serial PRIMARY KEY, flight_id integer NOT NULL REFERENCES flights,
    class_id integer NOT NULL REFERENCES classes, passenger_id integer NOT NULL REFERENCES passengers,
    seat_id integer REFERENCES seats, canceled boolean NOT NULL DEFAULT false);
CREATE TABLE searchings (user_id integer NOT NULL REFERENCES users,
    departure_city_id integer NOT NULL REFERENCES cities, arrival_city_id integer NOT NULL REFERENCES cities,
    "count" integer NOT NULL, PRIMARY KEY (user_id, departure_city_id, arrival_city_id));

-- A random seat of the aircraft type, in the ticket's class, that no other uncanceled ticket on the
-- flight holds; seats that no other ticket holds at all come first. Null when none is left. Being
-- VOLATILE, it sees the seats given earlier in the same UPDATE.
CREATE FUNCTION random_nonbooked_seat_from_aircraft(f_id integer, a_id integer, t_id integer) RETURNS integer AS $$
    SELECT s.seat_id FROM seats s
    WHERE s.aircraft_type_id = a_id
        AND s.class_id = (SELECT class_id FROM bought_tickets WHERE bought_ticket_id = t_id)
        AND NOT EXISTS (SELECT * FROM bought_tickets b WHERE b.flight_id = f_id AND b.seat_id = s.seat_id
            AND b.canceled = false AND b.bought_ticket_id <> t_id)
    ORDER BY EXISTS (SELECT * FROM bought_tickets b WHERE b.flight_id = f_id AND b.seat_id = s.seat_id
            AND b.bought_ticket_id <> t_id), random()
    LIMIT 1
$$ LANGUAGE sql VOLATILE;

INSERT INTO classes (class_name) VALUES ('Economy'), ('Business');
INSERT INTO passenger_types (passenger_type_name) VALUES ('Dospelý'), ('Dieťa');
INSERT INTO companies (name) VALUES ('SkyAir'), ('BlueJet');
INSERT INTO users (name) VALUES ('Operátor');
INSERT INTO cities (name) VALUES ('Bratislava'), ('Viedeň'), ('Praha'), ('Londýn');
INSERT INTO airports (name, city_id) VALUES ('BTS', 1), ('VIE', 2), ('PRG', 3), ('LHR', 4);
INSERT INTO flight_costs (class_id, passenger_type_id, price_per_km) VALUES
    (1, 1, 0.10), (1, 2, 0.05), (2, 1, 0.30), (2, 2, 0.15);
