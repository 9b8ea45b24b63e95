// Stands in for the host's native gcam wrapper of a list of illuminant data.
package com.google.googlex.gcam;

import java.util.ArrayList;
import java.util.List;

public class QcIlluminantVector {
    public long a;
    public List<QcColorCalibration$IlluminantData> items = new ArrayList<>();
}
