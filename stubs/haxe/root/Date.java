// Stand-in for the Haxe runtime (haxe.root.Date): a point in time held in a Calendar.
package haxe.root;

import java.util.Calendar;

/**
 * This stub has only now(); Haxe's Date also has getTime and the field getters.
 */
public class Date {
    public Calendar date;

    private Date(Calendar date) {
        this.date = date;
    }

    public static Date now() {
        return new Date(Calendar.getInstance());
    }
}
