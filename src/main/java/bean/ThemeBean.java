package bean;

/**
 * A theme listed by the store.
 */
public class ThemeBean {
    public boolean isPrimeTheme;
}
