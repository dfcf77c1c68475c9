package tracker.whatsapptracker.whatsapponlinecheck.Activity;

/**
 * The record of a tracked number written to the online database.
 */
public class Detailsforttrr {
    private String number;
    private String name;
    private String phone;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
