/*
 * A BaseView subclass that sets a fixed store name and then calls init().
 */
package unnamed;

public final class HistoryView extends BaseView {
   
    public HistoryView(String title, Navigator navigator) {
        super(title, navigator);
        // Set after the superclass constructor and before init() runs.
        storeName = "his0530";
        init();
    }
   
}
