package com.caltatro.abpassistant.common.widget.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical layout manager that measures all its rows, so the list can sit in a scroll view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure lets a wrap_content RecyclerView size itself to its rows.
        setAutoMeasureEnabled(true);
    }
}
