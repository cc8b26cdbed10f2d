// Stand-in for the renamed chart library's XY series: the points of one line.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public class ChartSeries {
    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public ChartSeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public synchronized void add(double x, double y) {
        points.add(new double[] {x, y});
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }

    public synchronized int size() {
        return points.size();
    }

    public synchronized void clear() {
        points.clear();
    }
}
