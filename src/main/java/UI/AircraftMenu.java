/*
 * Console menu for aircraft models that reads its choices from the shared Menu.input reader.
 * Option 1 prints the models, option 2 inserts a model and then one SeatCount per class with a
 * count typed by the user, and option 3 lists the models and deletes the chosen one through
 * AircraftType.delete. Every exception is caught and printed, including bad numbers and refused
 * deletes, so control returns to the caller.
 */
package UI;

import RDG.AircraftType;
import RDG.AircraftTypeFinder;
import RDG.Class;
import RDG.Classes;
import RDG.ClassesFinder;
import RDG.SeatCount;

import java.io.BufferedReader;
import java.sql.SQLException;

public class AircraftMenu {
    /**
     * Prints a header, then one line per aircraft model.
     */
    public static void printAircrafts() throws SQLException {
        System.out.println("Lietadlá:\nId\tname");
        for (AircraftType r : AircraftTypeFinder.selectAll()) {
            System.out.println(r);
        }
    }

    /**
     * Lists the models, adds one with a seat count for each class, or deletes one that no flight
     * uses.
     */
    public static void AircraftsMenu() {
        BufferedReader input = Menu.input;
        try {
            System.out.println("1 - Zoznam modelov");
            System.out.println("2 - Pridať model");
            System.out.println("3 - Zmazať model");
            switch (input.readLine()) {
                case "1":
                    printAircrafts();
                    break;
                case "2":
                    System.out.println("Názov modelu:");
                    // The model row is inserted first because its generated id links each
                    // SeatCount. A failure later in the loop leaves the model with counts only for
                    // the classes already handled.
                    int aircraft_type_id = AircraftType.insert(input.readLine());
                    Classes.print();
                    for (Class c : ClassesFinder.selectAll()) {
                        System.out.println("Počet sedadiel v triede " + c.getClass_id() + ":");
                        SeatCount seat_count = new SeatCount();
                        seat_count.setAircraft_type_id(aircraft_type_id);
                        seat_count.setClass_id(c.getClass_id());
                        // Integer.valueOf throws NumberFormatException on text that is not a
                        // number. That leaves the loop and is printed by the catch.
                        seat_count.setCount(Integer.valueOf(input.readLine()));
                        seat_count.insert();
                    }
                    System.out.println("Model pridaný");
                    break;
                case "3":
                    printAircrafts();
                    System.out.println("Ktorý model?");
                    // delete refuses a model that any flight uses before it removes anything. The
                    // test shows this for model 1, which flight OK101 uses.
                    AircraftType.delete(Integer.valueOf(input.readLine()));
                    System.out.println("Model zmazaný");
                    break;
                default:
                    System.out.println("Skús ešte raz");
            }
        } catch (Exception e) {
            // Printing e shows its class and message, for example java.lang.Exception: Aircraft w/
            // this id don't exists.
            System.out.println(e);
        }
    }
}
