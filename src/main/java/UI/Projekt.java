/*
 * Entry point. It configures a PostgreSQL data source from environment variables with defaults,
 * opens one connection, registers it with DbContext and runs the main menu. Try-with-resources
 * closes the connection once the menu returns.
 */
package UI;

import RDG.DbContext;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.postgresql.ds.PGSimpleDataSource;

public class Projekt {

    public static void main(String[] args) throws SQLException, IOException, Exception {
        final PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setServerName(setting("DB_HOST", "db.example"));
        // A non-numeric DB_PORT throws NumberFormatException here, before the try, so main ends
        // without printing Koniec.
        dataSource.setPortNumber(Integer.parseInt(setting("DB_PORT", "5432")));
        dataSource.setDatabaseName(setting("DB_NAME", "playground"));
        dataSource.setUser(setting("DB_USER", "dbuser@school.example"));
        dataSource.setPassword(setting("DB_PASSWORD", "DB_PASSWORD"));

        // A failed connection or an exception escaping the menu is printed, and Koniec is still
        // printed afterwards.
        try (Connection connection = dataSource.getConnection()) {
            DbContext.setConnection(connection);
            System.out.println("Pripojil som sa k DB");
            Menu.MainMenu();
        } catch (Exception e) {
            System.out.println(e);
        }

        System.out.println("Koniec");
    }

    /**
     * The environment variable of this name, or the default when it is not set.
     */
    static String setting(String name, String default_value) {
        String value = System.getenv(name);
        return value == null ? default_value : value;
    }
}
