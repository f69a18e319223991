package v4;

public interface ValueListener {
    boolean pickImage(String value);
}
