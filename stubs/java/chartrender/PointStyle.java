// Stand-in for the renamed chart library's point style, under the second name the code uses.
package chartrender;

public class PointStyle extends chartconfig.ChartSettings {
    public static final PointStyle CIRCLE = new PointStyle();
}
