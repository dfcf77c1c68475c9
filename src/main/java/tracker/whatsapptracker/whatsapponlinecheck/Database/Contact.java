/*
 * Holds four display strings for one result row: title, time, an extra info string and a duration.
 */
package tracker.whatsapptracker.whatsapponlinecheck.Database;

public class Contact {
    private String title;
    private String infoilishto;
    private String time;
    private String durationn;

    /**
     * The argument order differs from the field order: the second argument goes to time and the
     * third to infoilishto. The activity's call stores "-- : --" in both.
     */
    public Contact(String title, String time, String infoilishto, String durationn) {
        this.title = title;
        this.infoilishto = infoilishto;
        this.time = time;
        this.durationn = durationn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoilishto() {
        return infoilishto;
    }

    public void setInfoilishto(String infoilishto) {
        this.infoilishto = infoilishto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDurationn() {
        return durationn;
    }

    public void setDurationn(String durationn) {
        this.durationn = durationn;
    }

}
