package picker;

/**
 * A frame offered in the frame list, held as the tag of its view.
 */
public class RahmenItem {
    public String name;
}
