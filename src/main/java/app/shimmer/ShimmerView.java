package app.shimmer;

public interface ShimmerView {

    void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback);

    void setShimmering(boolean shimmering);
}
