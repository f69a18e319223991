/*
 * A search card's title and whether the user has it switched on.
 */
package app.search;

public class CardItem {
    public String title;
    public boolean enabled;
}
