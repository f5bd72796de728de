/*
 * Prints every row of the classes table under a header, one line per row, using each row's
 * toString.
 */
package RDG;

import java.sql.SQLException;
import java.util.List;

public class Classes {
    public static void print() throws SQLException {
        List<Class> res = ClassesFinder.selectAll();
        System.out.println("Triedy:\nId\tname");
        for(Class r : res){
            System.out.println(r);
        }
    }
}
