package app.ui2;

// Posted by PosterSlideTask every period: moves the home poster slider to the next poster
public final class PosterSlideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PosterSlideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        HomeFragment fragment = (HomeFragment) this.target;
        if (fragment.currentPage == fragment.posterImages.length) {
            fragment.currentPage = 0;
        }
        fragment.viewPager.setCurrentItem(fragment.currentPage++, true);
    }
}
