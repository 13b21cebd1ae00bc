/*
 * Static wrappers that register LinearLayout attributes with Android's view-inspection
 * PropertyMapper by name and return the property id the mapper assigns. A PropertyReader later
 * uses that id to report the value. Attributes that exist in android.R.attr are passed directly,
 * while divider, dividerPadding, measureWithLargestChild and showDividers take their attribute id
 * from the caller. A few unrelated one-line platform calls sit alongside.
 */
package com.valmenex;

import android.content.LocusId;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class LinearLayoutInspectionHelper {

    public static int readGravity(PropertyMapper propertyMapper) {
        return propertyMapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int readMeasureWithLargestChild(PropertyMapper propertyMapper, int measureWithLargestId) {
        return propertyMapper.mapBoolean("measureWithLargestChild", measureWithLargestId);
    }

    public static int readWeightSum(PropertyMapper propertyMapper) {
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static int readBaselineAligned(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int readDivider(PropertyMapper propertyMapper, int dividerId) {
        return propertyMapper.mapObject("divider", dividerId);
    }

    /**
     * For a flag property the IntFunction turns the stored int into the set of flag names the
     * inspector shows.
     */
    public static int readShowDividers(
            PropertyMapper propertyMapper, int showDividersId, IntFunction mapping) {
        return propertyMapper.mapIntFlag("showDividers", showDividersId, mapping);
    }

    /**
     * For an enum property the IntFunction turns one int value into its single display name.
     */
    public static int readOrientation(PropertyMapper propertyMapper, IntFunction mapping) {
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, mapping);
    }

    public static android.content.LocusId createLocusId(String id) {
        return new android.content.LocusId(id);
    }

    public static void doNothing() {}

    public static void disableStatusBarContrastEnforcement(Window window) {
        // Stops the system from drawing a contrast scrim behind a transparent status bar; this
        // method exists from API 29.
        window.setStatusBarContrastEnforced(false);
    }

    public static int readBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt(
                "baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int readDividerPadding(PropertyMapper propertyMapper, int dividerPaddingId) {
        return propertyMapper.mapInt("dividerPadding", dividerPaddingId);
    }
}
