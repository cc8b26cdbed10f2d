// Stand-in for the renamed chart library's dataset, under the second name the code uses.
package chartmodel;

public class ChartDataSet extends chartdata.ChartDataSet {
}
