/*
 * There is no check that the dataset and renderer hold the same number of series; AChartEngine's
 * factory requires this and throws when they differ.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.a.b_2;
import org.achartengine.b.g;
import org.achartengine.c.e;

/** Stand-in for AChartEngine's chart factory, under the obfuscated names the app calls. */
public class a_2 {
    /** The bar chart view of the dataset drawn with the renderer's settings. */
    public static View a(Context context, g dataset, e renderer, b_2.a_2 type) {
        return new b_2(context, dataset, renderer);
    }
}
