// Stands in for a zoom target of the zoom task's source library that takes a zoom ratio.
package unnamed;

public interface ScalableZoomTarget extends ZoomTarget {
    void setRatio(float ratio);
}
