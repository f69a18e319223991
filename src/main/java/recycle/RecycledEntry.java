package recycle;

/**
 * An entry kept in a small pool for reuse.
 */
public class RecycledEntry {
}
