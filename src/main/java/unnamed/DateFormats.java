package unnamed;

import java.text.SimpleDateFormat;

public class DateFormats {

    /**
     * One day per value, used in per-day store keys.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
}
