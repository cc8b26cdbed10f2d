// Stand-in for the renamed chart library's style of one series: line colour and width.
package chartrender;

public class SeriesStyle {
    private int color;
    private float width = 1f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
