package unnamed;

public class RenderController extends BaseResource<AnimatedImage> {

    public RenderController(AnimatedImage renderer) {
        super(renderer);
    }

    @Override
    public Class<AnimatedImage> getModelClass() {
        return AnimatedImage.class;
    }

    @Override
    public int getSize() {
        return model.getSize();
    }

    @Override
    public void initialize() {
        // Prepares the frame bitmap ahead of time so the first draw does less work.
        model.getFrameBitmap().prepareToDraw();
    }

    @Override
    public void release() {
        model.stop();
        model.recycle();
    }
}
