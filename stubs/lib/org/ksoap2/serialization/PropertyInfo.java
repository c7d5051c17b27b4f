// Stand-in for ksoap2-android's PropertyInfo: the name of a SoapObject property, filled by getPropertyInfo.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
}
