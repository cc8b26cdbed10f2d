// Stand-in for the renamed chart library's multiple-series dataset. While its points are rebuilt,
// a series is taken out with bindDataset and put back with applyTo.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public class ChartDataSet {
    private final List<ChartSeries> series = new ArrayList<>();

    public synchronized void addSeries(ChartSeries added) {
        series.add(added);
    }

    public synchronized void bindDataset(ChartSeries taken) {
        series.remove(taken);
    }

    public void applyTo(ChartSeries restored) {
        addSeries(restored);
    }

    public synchronized List<ChartSeries> getSeries() {
        return new ArrayList<>(series);
    }
}
