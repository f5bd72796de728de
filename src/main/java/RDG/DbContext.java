package RDG;

import java.sql.Connection;

/**
 * Holds the one connection that every gateway and finder uses.
 */
public class DbContext {
    private static Connection connection;

    public static Connection getConnection() {
        return connection;
    }

    public static void setConnection(Connection connection) {
        DbContext.connection = connection;
    }
}
