/*
 * Runs the text main menu and hands each numbered choice to a submenu class. Every submenu reads
 * from the static input reader created here, so MainMenu has to run before any of them.
 */
package UI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

public class Menu {
    // One reader for the main menu and every submenu, so none loses lines that another has buffered.
    public static BufferedReader input;

    /**
     * Loops until "12" or the end of the input. Options 5 and 6 both lead into the flight search.
     */
    public static void MainMenu() throws IOException, SQLException, Exception {
        // Assigned only here; submenus read Menu.input when they are called, so calling one before
        // MainMenu would find it null.
        input = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            System.out.println("Vitajte. Možnosti:");
            System.out.println("1 - Lety");
            System.out.println("2 - Modely lietadiel");
            System.out.println("3 - Cenové tarify");
            System.out.println("4 - Letiská");
            System.out.println("5 - Hľadanie letu s prestupmi");
            System.out.println("6 - Nákup letenky");
            System.out.println("7 - Výber miesta pre letenku");
            System.out.println("8 - Zrušenie letenky");
            System.out.println("9 - Zmena lietadla");
            System.out.println("10 - Podiel na trhu");
            System.out.println("11 - Prepravení cestujúci");
            System.out.println("12 - return");
            String odpoved = input.readLine();
            if (odpoved == null) return;
            // The try sits inside the loop, so a failing choice prints its exception and the menu
            // is shown again instead of MainMenu ending.
            try {
                // Matches exact strings, so " 1" or "01" falls through to the retry message.
                switch (odpoved) {
                    case "1":
                        FlightsMenu.FlightsMenu();
                        break;
                    case "2":
                        AircraftMenu.AircraftsMenu();
                        break;
                    case "3":
                        FlightCostsMenu.FlightCostsMenu();
                        break;
                    case "4":
                        AirportsMenu.AirportsMenu();
                        break;
                    case "5":
                        FlightsFinderMenu.Menu();
                        break;
                    case "6":
                        BuyTicket.Menu();
                        break;
                    case "7":
                        SeatChoose.Menu();
                        break;
                    case "8":
                        TicketCancel.Menu();
                        break;
                    case "9":
                        AircraftChange.Menu();
                        break;
                    case "10":
                        FractionOfMarket.Menu();
                        break;
                    case "11":
                        TrasportedPeople.Menu();
                        break;
                    case "12":
                        return;
                    default:
                        System.out.println("Skús ešte raz");
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
