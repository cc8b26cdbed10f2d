// Stand-in for the renamed chart library's multiple-series renderer: one style per series.
package chartrender;

import java.util.ArrayList;
import java.util.List;

public class ChartRenderer {
    private final List<SeriesStyle> styles = new ArrayList<>();

    public void addSeriesStyle(SeriesStyle style) {
        styles.add(style);
    }
}
