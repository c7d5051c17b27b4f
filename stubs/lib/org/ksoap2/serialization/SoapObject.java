// Stand-in for ksoap2-android's SoapObject: a named element in a namespace with ordered named properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public void addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        info.name = names.get(index);
    }

    /** The text of the first property with this name; null when there is none or it has child elements. */
    public String getPrimitivePropertyAsString(String name) {
        int index = names.indexOf(name);
        return index >= 0 && values.get(index) instanceof SoapPrimitive ? values.get(index).toString() : null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append("{");
        for (int i = 0; i < names.size(); i++) {
            text.append(names.get(i)).append("=").append(values.get(i)).append("; ");
        }
        return text.append("}").toString();
    }
}
