package UI;

import RDG.BoughtTicket;
import RDG.DbContext;
import RDG.Passenger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.postgresql.ds.PGSimpleDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts from a freshly loaded schema and runs the program from UI.Projekt as a user
 * would in a terminal.
 */
abstract class ProgramTest {
    Connection connection;

    @BeforeEach
    void loadSchema() throws Exception {
        PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setServerName(Projekt.setting("DB_HOST", "db.example"));
        dataSource.setPortNumber(Integer.parseInt(Projekt.setting("DB_PORT", "5432")));
        dataSource.setDatabaseName(Projekt.setting("DB_NAME", "playground"));
        dataSource.setUser(Projekt.setting("DB_USER", "dbuser@school.example"));
        dataSource.setPassword(Projekt.setting("DB_PASSWORD", "DB_PASSWORD"));
        connection = dataSource.getConnection();
        connection.createStatement().execute(Files.readString(Path.of("src/main/resources/schema.sql")));
        DbContext.setConnection(connection);
    }

    @AfterEach
    void close() throws Exception {
        connection.close();
    }

    /**
     * Types the lines into UI.Projekt, then ends the input, and returns what it printed. Like a
     * terminal, the input hands over at most one line per read; reading again after its end
     * throws, so a program that keeps reading ends instead of looping in the main menu.
     */
    String run(String... lines) throws Exception {
        byte[] typed = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
        InputStream in = new InputStream() {
            int position = 0;
            boolean ended = false;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (position >= typed.length) {
                    if (ended) throw new IOException("no more input");
                    ended = true;
                    return -1;
                }
                int n = 0;
                while (n < len && position < typed.length) {
                    b[off + n++] = typed[position];
                    if (typed[position++] == '\n') break;
                }
                return n;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream old_in = System.in;
        PrintStream old_out = System.out;
        System.setIn(in);
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Projekt.main(new String[0]);
        } finally {
            System.setIn(old_in);
            System.setOut(old_out);
            DbContext.setConnection(connection);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The rows of a query, each as its columns joined by commas. */
    List<String> rows(String sql) throws Exception {
        ResultSet rs = connection.createStatement().executeQuery(sql);
        List<String> res = new ArrayList<>();
        while (rs.next()) {
            List<String> row = new ArrayList<>();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getString(i));
            res.add(String.join(",", row));
        }
        return res;
    }

    /** Models 1 A320 (10 economy, 2 business seats) and 2 ATR (3 economy, no business), via menu 2. */
    void aircraftModels() throws Exception {
        run("2", "2", "A320", "10", "2", "2", "2", "ATR", "3", "0");
    }

    /** Adds a flight via menu 1. */
    void flight(String name, int company, int aircraft, int from, int to, String departure, String arrival, int distance)
            throws Exception {
        run("1", "2", name, "" + company, "" + aircraft, "" + from, "" + to, departure, arrival, "" + distance);
    }

    /**
     * The models, and flights 1 Bratislava-Vienna 8-9 (A320, SkyAir), 2 Vienna-London 10-12 (ATR,
     * BlueJet) and 3 Bratislava-London 9-13 (A320, SkyAir) on 2030-01-01.
     */
    void routes() throws Exception {
        aircraftModels();
        flight("OK101", 1, 1, 1, 2, "2030-01-01 08:00:00", "2030-01-01 09:00:00", 60);
        flight("OK202", 2, 2, 2, 4, "2030-01-01 10:00:00", "2030-01-01 12:00:00", 1200);
        flight("OK303", 1, 1, 1, 4, "2030-01-01 09:00:00", "2030-01-01 13:00:00", 1300);
    }

    /** A ticket for a new passenger, as BuyTicket writes it; returns its id. */
    int ticket(int flight_id, int class_id) throws Exception {
        return BoughtTicket.insert(flight_id, class_id, false, Passenger.insert("Jan Novak", "AB123"));
    }
}
