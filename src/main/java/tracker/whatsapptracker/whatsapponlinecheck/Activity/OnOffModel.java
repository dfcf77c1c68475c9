package tracker.whatsapptracker.whatsapponlinecheck.Activity;

/**
 * The Online or Offline status drawn for a list row at its position.
 */
public class OnOffModel {
    private int position;
    private String onItem;

    public OnOffModel(int position, String onItem) {
        this.position = position;
        this.onItem = onItem;
    }

    public String getOnItem() {
        return onItem;
    }
}
