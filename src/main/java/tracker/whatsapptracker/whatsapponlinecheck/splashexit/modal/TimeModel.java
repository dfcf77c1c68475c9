package tracker.whatsapptracker.whatsapponlinecheck.splashexit.modal;

/**
 * One time row of the result screen.
 */
public class TimeModel {
    private String date;

    public TimeModel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
