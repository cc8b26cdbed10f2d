// Stand-in for the renamed chart library's XY series, under the second name the code uses.
package chartmodel;

public class ChartRenderer extends chartdata.ChartSeries {
    public ChartRenderer(String title) {
        super(title);
    }
}
