// Stand-in for the renamed chart library's point style type.
package chartconfig;

public class ChartSettings {
}
