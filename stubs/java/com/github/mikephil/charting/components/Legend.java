// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the legend; this chart draws none, so it only keeps its settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
