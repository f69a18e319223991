package load;

/**
 * Marker interface that declares no members.
 */
public interface Source {
}
