package app.model;

/**
 * The opener a ModelLoaderWrapper hands its data to; kind selects which one.
 */
public final class ModelBundle {
    public final int kind;

    public ModelBundle(int kind) {
        this.kind = kind;
    }
}
