package unnamed;

/**
 * One slice of the day pie chart: its colour, its angle in degrees, and whether it is drawn.
 */
public class PieSliceData {
    public int color;
    public float sweepAngle;
    public boolean visible = true;
}
