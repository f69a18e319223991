package load;

/**
 * The key a request is loaded by.
 */
public interface Source {
}
