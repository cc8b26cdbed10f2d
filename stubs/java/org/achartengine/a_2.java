// Stand-in for the renamed chart library's chart factory (obfuscated name): a line chart view.
package org.achartengine;

import android.content.Context;

import chartdata.ChartDataSet;
import chartrender.ChartRenderer;

public class a_2 {
    public static GraphicalView a(Context context, ChartDataSet dataset, ChartRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
