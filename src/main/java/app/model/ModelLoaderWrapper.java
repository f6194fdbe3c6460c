package app.model;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A Glide model loader built by ClickHost (tag 11) around a ModelBundle. No opener is known for
 * the bundle's kind, so it handles no model and builds no load data.
 */
public final class ModelLoaderWrapper implements ModelLoader {
    public final int kind;
    public final ModelBundle bundle;

    public ModelLoaderWrapper(int kind, ModelBundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }
}
