package com.syrenor.mactivepro.libmvp;

/**
 * A page of a pager (the discover feeds): its data is loaded once, the first time the page is
 * shown, so that pages the user does not open load nothing.
 */
public abstract class BaseExclusiveFragment<T extends BasePresenter> extends BaseFragment<T> {

    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    /** loads the page's data (once the page is first shown after its view was made) */
    protected void initData() {
    }
}
