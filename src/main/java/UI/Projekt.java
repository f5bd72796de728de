package UI;

import RDG.DbContext;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.postgresql.ds.PGSimpleDataSource;

public class Projekt {

    public static void main(String[] args) throws SQLException, IOException, Exception {
        final PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setServerName("db.example");
        dataSource.setPortNumber(5432);
        dataSource.setDatabaseName("playground");
        dataSource.setUser("dbuser@school.example");
        dataSource.setPassword("DB_PASSWORD");

        // The connection is shared through DbContext and closed here once the main menu returns or
        // throws.
        try (Connection connection = dataSource.getConnection()) {
            DbContext.setConnection(connection);
            System.out.println("Pripojil som sa k DB");
            Menu.MainMenu();
        } catch (Exception e) {
            System.out.println(e);
        }

        System.out.println("Koniec");
    }
}
