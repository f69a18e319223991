/*
 * An empty type with no fields or methods of its own.
 */
package recycle;

public class RecycledEntry {
}
