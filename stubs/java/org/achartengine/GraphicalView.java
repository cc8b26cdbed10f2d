// Stand-in for the renamed chart library's chart view: a plain View that keeps its dataset and
// renderer; it draws no chart.
package org.achartengine;

import android.content.Context;
import android.view.View;

import chartdata.ChartDataSet;
import chartrender.ChartRenderer;

public class GraphicalView extends View {
    private final ChartDataSet dataset;
    private final ChartRenderer renderer;

    public GraphicalView(Context context, ChartDataSet dataset, ChartRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public ChartDataSet getDataset() {
        return dataset;
    }
}
