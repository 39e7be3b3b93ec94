package com.greedygame.android.utilities;

import java.util.ArrayList;

/**
 * Keeps only the most recent elements: adding past the bound drops the oldest.
 */
public class SizeBoundArrayList<E> extends ArrayList<E> {
    private static final int DEFAULT_BOUND = 5;
    private final int mBound;

    public SizeBoundArrayList() {
        mBound = DEFAULT_BOUND;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > mBound) {
            remove(0);
        }
        return true;
    }
}
