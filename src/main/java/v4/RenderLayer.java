package v4;

public class RenderLayer {
    public LayerDrawer drawer;
}
